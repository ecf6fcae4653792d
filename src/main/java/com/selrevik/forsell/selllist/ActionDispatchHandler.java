/*
 * Routes messages from list rows, sort and filter popups and finished requests on the sell list
 * screen. Each one becomes a screen change, a server request or an update to the activity's filter
 * state. Every message first takes the base Handler dispatch, then clears the activity's load
 * state, then is matched on its what code. Row actions carry an action name under "key_caozuo" and
 * the row entity under "object". Filter messages rewrite SellListActivity fields such as
 * categoryFilter or sortOrder, then scroll to the top and close both popups.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selrevik.forsell.contract.ChangeDevicenumActivity;
import com.selrevik.forsell.contract.DeviceAddActivity;
import com.selrevik.forsell.contract.SelectChangeRecordActivity;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.Job;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.ContractinfoCancelRequest;
import com.selrevik.forsell.dataservice.request.MerchantBooktimeRequest;
import com.selrevik.forsell.dataservice.request.MerchantGiveupRequest;
import com.selrevik.forsell.dataservice.request.MerchantIntoRequest;
import com.selrevik.forsell.view.datepick.DatePickDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity in a package-visible field so the BookTimeCallback it creates can still reach
 * the activity and its filterHandler after the date dialog closes.
 */
class ActionDispatchHandler extends Handler {
    final SellListActivity activity;

    ActionDispatchHandler(SellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        // Calling super first keeps the normal Handler path, a Message callback or handleMessage,
        // running before the routing below.
        super.dispatchMessage(message);
        // This runs for every code, including codes that no branch below matches.
        activity.resetLoadState();
        // Code 1001 only closes the sort and filter popups and changes no filter state.
        if (message.what == 1001) {
            SellListNavigator.dismissPopups(activity.sortPopup, activity.filterPopup);
        } else if (message.what == 7) {
            // Job action
            Bundle bundle = message.getData();
            // Job rows carry an action name and a parcelable Job; any action other than detail or
            // operate is ignored.
            String action = bundle.getString("key_caozuo");
            Job job = bundle.getParcelable("object");
            // Job details always open with the fixed mode "install", whatever job the row holds.
            if ("detail".equals(action)) {
                SellListNavigator.startJobDetail(
                        activity, job, "install");
            } else if ("operate".equals(action)) {
                SellListNavigator.startOperateJob(
                        activity, job);
            }
        } else if (message.what == 5) {
            // Store management action
            Bundle bundle = message.getData();
            // Shops use the same bundle layout as jobs, and detail and edit are the only actions
            // handled.
            String action = bundle.getString("key_caozuo");
            Shop shop = bundle.getParcelable("object");
            if ("detail".equals(action)) {
                SellListNavigator.startStoreDetail(
                        activity, shop);
            } else if ("edit".equals(action)) {
                SellListNavigator.startStoreEdit(
                        activity, shop);
            }
        } else if (message.what == 1) {
            // Contract management
            Bundle bundle = message.getData();
            // Contract rows carry the contract id and merchant id as strings next to the
            // parcelable Contract. Most branches read the type or base id from that Contract, so
            // it must be present for them.
            String action = bundle.getString("key_caozuo");
            String contractId = bundle.getString("id");
            String merchantId = bundle.getString("merchantid");
            Contract contract = bundle.getParcelable("object");
            if ("resign".equals(action)) {
                SellListNavigator.startCreateContractByType(
                        activity, contractId, merchantId,
                        contract.getContract_type(), "");
            } else if ("details".equals(action)) {
                SellListNavigator.openContract(
                        activity, contractId,
                        contract.getContract_type());
            } else if ("addbeacon".equals(action)) {
                SellListNavigator.startContractActivity(
                        activity, contract,
                        DeviceAddActivity.class);
            } else if ("changebeaconinfo".equals(action)) {
                // startSelectStore takes a mode number: 4 here, 2 for applybeaconsadd and 3 for
                // applybeaconsdel, so one startSelectStore screen serves three flows.
                SellListNavigator.startSelectStore(activity, contract, 4);
            } else if ("changebeaconcount".equals(action)) {
                SellListNavigator.startContractActivity(
                        activity, contract,
                        ChangeDevicenumActivity.class);
            } else if ("viewbeaconrecord".equals(action)) {
                SellListNavigator.startContractActivity(
                        activity, contract,
                        SelectChangeRecordActivity.class);
            } else if ("cancel".equals(action)) {
                SellListNavigator.doNothing();
            } else if ("cancelaudit".equals(action)) {
                // Cancelling an audit uses the contract's base id, not the id string from the
                // bundle. The request goes to confirmCancelContract instead of being sent here.
                ContractinfoCancelRequest request =
                        new ContractinfoCancelRequest(activity);
                request.setContractid(contract.getBase_contract_id());
                SellListNavigator.confirmCancelContract(
                        activity, request, activity.filterHandler);
            } else if ("changemerchant".equals(action)) {
                SellListNavigator.startVendorCreateFromContract(
                        activity, contract);
            } else if ("changemerchantcontacter".equals(action)) {
                SellListNavigator.startModifyContact(activity, contract);
            } else if ("applybeaconsadd".equals(action)) {
                SellListNavigator.startSelectStore(activity, contract, 2);
            } else if ("applybeaconsdel".equals(action)) {
                SellListNavigator.startSelectStore(activity, contract, 3);
            } else if ("addsupplier".equals(action)) {
                // addsupplier and changeshop both open startVendorChange with the same contract.
                SellListNavigator.startVendorChange(activity, contract);
            } else if ("viewchange".equals(action)) {
                SellListNavigator.startChangeRecord(activity, contract);
            } else if ("changeshop".equals(action)) {
                SellListNavigator.startVendorChange(activity, contract);
            }
        } else if (message.what == 0) {
            // Merchant actions
            Bundle bundle = message.getData();
            // For merchants, "id" feeds the giveup and booktime requests. "merchantid" is what the
            // detail, shebeidetail and follow screens receive, and "contractid" goes to the
            // contract screens.
            String action = bundle.getString("key_caozuo");
            String merchantId = bundle.getString("id");
            String oldMerchantId = bundle.getString("merchantid");
            String contractId = bundle.getString("contractid");
            Merchant merchant = bundle.getParcelable("object");

            if ("giveup".equals(action)) {
                MerchantGiveupRequest request =
                        new MerchantGiveupRequest(activity);
                request.setId(merchantId);
                SellListNavigator.confirmAbandon(
                        activity, request, activity.filterHandler);
            } else if ("booktime".equals(action)) {
                // Booking takes two steps: the request is built with the merchant id now, and
                // BookTimeCallback later adds the picked date and sends it. Cancelling the dialog
                // leaves the request unsent.
                MerchantBooktimeRequest request =
                        new MerchantBooktimeRequest(activity);
                request.setId(merchantId);
                new DatePickDialog(activity, "",
                        new BookTimeCallback(this, request)).show();
            } else if ("detail".equals(action)) {
                SellListNavigator.startVendorDetail(
                        activity, oldMerchantId);
            } else if ("contractdetail".equals(action)) {
                SellListNavigator.openContract(
                        activity, contractId,
                        merchant.getContract_type());
            } else if ("createcontract".equals(action)) {
                SellListNavigator.startCreateContract(
                        activity, merchant, contractId);
            } else if ("shebeidetail".equals(action)) {
                SellListNavigator.startBeaconList(
                        activity, contractId, oldMerchantId);
            } else if ("follow".equals(action)) {
                SellListNavigator.startFollowUp(
                        activity, oldMerchantId);
            }
        } else if (message.what == 2) {
            // Merchant intake request
            String merchantId = message.getData().getString("id");
            MerchantIntoRequest request =
                    new MerchantIntoRequest(activity);
            request.setId(merchantId);
            // The progress dialog shown here stays until a message with code 1000 or 1002 reaches
            // this handler; those are the only branches that dismiss it.
            activity.showProgressDialog("正在载入");
            SellListNavigator.submitMerchantInto(
                    activity, request, activity.filterHandler);
        } else if (message.what == 3) {
            // Open contract
            Bundle bundle = message.getData();
            bundle.getString("key_caozuo");
            // Code 3 opens a contract from the id and contracttype strings alone, so its bundle
            // needs no Contract parcelable.
            String contractId = bundle.getString("id");
            String contractType = bundle.getString("contracttype");
            SellListNavigator.openContract(
                    activity, contractId, contractType);
        } else if (message.what == 1002) {
            // Merchant intake completed
            Toast.makeText(activity, "挑入成功", Toast.LENGTH_SHORT).show();
            // After an intake succeeds, a refresh broadcast with index 0 goes out before the
            // progress dialog closes and the list returns to the top.
            SellListNavigator.sendRefreshBroadcast(activity, 0);
            activity.dismissProgressDialog();
            activity.scrollToTop();
        } else if (message.what == 1000) {
            // Dismiss loading
            activity.dismissProgressDialog();
        } else if (message.what == 1003) {
            // Sort order changed
            activity.sortOrder = message.getData().getString("key");
            // The new sort key lives in sortOrder, which ShopListHandler copies into the next
            // ShopListRequest; this branch itself starts no reload.
            activity.scrollToTop();
            SellListNavigator.dismissPopups(activity.sortPopup, activity.filterPopup);
        } else if (message.what == 1004) {
            // Filter with categories and contracts
            Bundle bundle = message.getData();
            // Both lists must hold numeric strings, each parsed into a fresh int array, so ["3",
            // "12"] becomes {3, 12}. A non-numeric entry throws NumberFormatException. An empty
            // list gives a length-0 array, which SellListHandler counts as no filter set when a
            // result comes back empty.
            List categories = bundle.getParcelableArrayList("category");
            List contracts = bundle.getParcelableArrayList("contracts");
            activity.categoryFilter = new int[categories.size()];
            activity.contractStatusFilter = new int[contracts.size()];
            for (int i = 0; i < categories.size(); i++) {
                activity.categoryFilter[i] = Integer.parseInt((String) categories.get(i));
            }
            for (int i = 0; i < contracts.size(); i++) {
                activity.contractStatusFilter[i] = Integer.parseInt((String) contracts.get(i));
            }
            activity.scrollToTop();
            SellListNavigator.dismissPopups(activity.sortPopup, activity.filterPopup);
        } else if (message.what == 1005) {
            // Filter with categories only
            List categories = message.getData().getParcelableArrayList("category");
            // Only the category filter is replaced here; contractStatusFilter keeps its earlier
            // value.
            activity.categoryFilter = new int[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                activity.categoryFilter[i] = Integer.parseInt((String) categories.get(i));
            }
            activity.scrollToTop();
            SellListNavigator.dismissPopups(activity.sortPopup, activity.filterPopup);
        } else if (message.what == 1009) {
            // Shop category filter
            ArrayList labels = message.getData().getParcelableArrayList("shopcategory");
            // A missing shopcategory list leaves the old shop filter and scroll position
            // unchanged, but the popups still close.
            if (labels != null) {
                activity.shopCategoryFilter = labels;
                activity.scrollToTop();
            }
            SellListNavigator.dismissPopups(activity.sortPopup, activity.filterPopup);
        } else if (message.what == 1006) {
            // Codes 1006 and 1012 differ only in the refresh index they broadcast, 2 and 1, while
            // 1007 only scrolls.
            activity.scrollToTop();
            SellListNavigator.sendRefreshBroadcast(activity, 2);
        } else if (message.what == 1012) {
            activity.scrollToTop();
            SellListNavigator.sendRefreshBroadcast(activity.context, 1);
        } else if (message.what == 1007) {
            activity.scrollToTop();
        } else if (message.what == 1008) {
            // Selected options filter
            List contracts = message.getData().getParcelableArrayList("selectoptions");
            // selectoptions are parsed the same way into selectedContractStatuses, which
            // QueryClickListener hands back to the filter popup the next time it opens.
            activity.selectedContractStatuses = new int[contracts.size()];
            for (int i = 0; i < contracts.size(); i++) {
                activity.selectedContractStatuses[i] = Integer.parseInt((String) contracts.get(i));
            }
            activity.scrollToTop();
            SellListNavigator.dismissPopups(activity.sortPopup, activity.filterPopup);
        } else if (message.what == 1010) {
            // Audit, job type and operate status filter
            Bundle bundle = message.getData();
            ArrayList auditStatus = bundle.getParcelableArrayList("sq_auditlist");
            ArrayList jobType = bundle.getParcelableArrayList("sq_jobtype");
            ArrayList operateStatus = bundle.getParcelableArrayList("sq_operatestatus");
            // These lists are stored as received, without parsing to ints, so a missing key stores
            // null in that field.
            activity.auditStatusFilter = auditStatus;
            activity.jobTypeFilter = jobType;
            activity.operateStatusFilter = operateStatus;
            activity.scrollToTop();
            SellListNavigator.dismissPopups(activity.sortPopup, activity.filterPopup);
        } else if (message.what == 1011) {
            // Job type and operate status filter
            Bundle bundle = message.getData();
            ArrayList jobType = bundle.getParcelableArrayList("az_jobtype");
            ArrayList operateStatus = bundle.getParcelableArrayList("az_operatestatus");
            // Code 1011 fills its own pair of fields, separate from the 1010 job type and status
            // fields, and QueryClickListener passes both pairs to the popup.
            activity.operateJobTypeFilter = jobType;
            activity.operateJobStatusFilter = operateStatus;
            activity.scrollToTop();
            SellListNavigator.dismissPopups(activity.sortPopup, activity.filterPopup);
        }
    }
}
