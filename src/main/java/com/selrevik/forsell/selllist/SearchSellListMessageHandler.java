/*
 * Routes the search activity's messages by msg.what and, for row actions, by the "key_caozuo"
 * string in the bundle. Codes 0, 1, 5 and 7 carry a Merchant, Contract, Shop or Job parcel and
 * open the matching screen or build a follow-up request. Code 3 opens a contract for maintenance,
 * and code 2 starts a take-in request. The 1000-range codes are request results that reset the
 * list and send refresh broadcasts. Navigation goes through SellListNavigator, and follow-up
 * requests report back to activity.searchHandler.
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

/**
 * 搜索列表选中项点击Handler
 */
class SearchSellListMessageHandler extends Handler {

    final SearchSellListActivity activity;

    SearchSellListMessageHandler(SearchSellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch still runs any message callback or handleMessage first. The loading
        // indicator is then stopped for every code, including unmatched ones.
        super.dispatchMessage(msg);
        activity.stopLoading();
        // 1001 gets no handling beyond stopping the loading indicator.
        if(msg.what == 1001){

        }else if (msg.what == 7) {
            // Job rows: "detail" opens the job detail in "install" mode and "operate" opens the
            // operate-job screen; any other action does nothing.
            Bundle b = msg.getData();
            String caozuo = b.getString("key_caozuo");
            Job job = (Job) b.getParcelable("object");
            if("detail".equals(caozuo)) {
                SellListNavigator.startJobDetail(
                        activity, job, "install");

            } else if("operate".equals(caozuo)) {
                SellListNavigator.startOperateJob(
                        activity, job);
            }
        } else if (msg.what == 5) {
            // Shop rows: "detail" opens the store detail and "edit" opens the store editor.
            Bundle b = msg.getData();
            String caozuo = b.getString("key_caozuo");
            Shop shop = (Shop) b.getParcelable("object");
            if("detail".equals(caozuo)) {
                SellListNavigator.startStoreDetail(
                        activity, shop);
            }else if("edit".equals(caozuo)) {
                SellListNavigator.startStoreEdit(
                        activity, shop);
            }
        } else if (msg.what == 1) {// 合同按钮的跳转
            // The bundle carries the contract id, the merchant id and the Contract parcel; most
            // branches call methods on c, so these actions expect the parcel to be present.
            Bundle b = msg.getData();
            String caozuo = b.getString("key_caozuo");
            String contractid = b.getString("id");
            String merchantid = b.getString("merchantid");
            Contract c = (Contract) b.getParcelable("object");
            if ("resign".equals(caozuo)) {
                SellListNavigator.startCreateContractByType(
                        activity, contractid,
                        merchantid, c.getContract_type(), "");
            } else if ("details".equals(caozuo)) {
                SellListNavigator.openContract(
                        activity, contractid,
                        c.getContract_type());
            } else if ("addbeacon".equals(caozuo)) {
                SellListNavigator.startContractActivity(
                        activity, c,
                        DeviceAddActivity.class);
            } else if ("changebeaconinfo".equals(caozuo)) {
                // Store selection is opened with a mode number: 4 here, 2 for applying to add
                // beacons and 3 for deleting them.
                SellListNavigator.startSelectStore(
                        activity, c, 4);
            } else if ("changebeaconcount".equals(caozuo)) {
                SellListNavigator.startContractActivity(
                        activity, c,
                        ChangeDevicenumActivity.class);
            } else if ("viewbeaconrecord".equals(caozuo)) {
                SellListNavigator.startContractActivity(
                        activity, c,
                        SelectChangeRecordActivity.class);
            } else if ("cancel".equals(caozuo)) {
                // "cancel" is accepted but takes no action.
                SellListNavigator.doNothing();
            } else if ("cancelaudit".equals(caozuo)) {
                // Cancelling an audit asks for confirmation first; the outcome comes back through
                // searchHandler.
                ContractinfoCancelRequest request = new ContractinfoCancelRequest(
                        activity);
                // The cancel request carries the base contract id from the parcel, not the "id"
                // value from the bundle.
                request.setContractid(c.getBase_contract_id());
                SellListNavigator.confirmCancelContract(
                        activity, request, activity.searchHandler);
            } else if("changemerchant".equals(caozuo)) {
                SellListNavigator.startVendorCreateFromContract(
                        activity, c);
            } else if("changemerchantcontacter".equals(caozuo)) {
                SellListNavigator.startModifyContact(
                        activity, c);
            } else if("applybeaconsadd".equals(caozuo)) {
                SellListNavigator.startSelectStore(
                        activity, c, 2);
            } else if("applybeaconsdel".equals(caozuo)) {
                SellListNavigator.startSelectStore(
                        activity, c, 3);
            } else if("addsupplier".equals(caozuo)) {
                SellListNavigator.startVendorChange(
                        activity, c);
            } else if("viewchange".equals(caozuo)) {
                SellListNavigator.startChangeRecord(
                        activity, c);
            } else if ("changeshop".equals(caozuo)) {
                SellListNavigator.startVendorChange(
                        activity, c);
            }
        } else if (msg.what == 0) {
            // Merchant rows read three separate ids plus the Merchant parcel; each action uses
            // only the ids it needs.
            Bundle b = msg.getData();
            String caozuo = b.getString("key_caozuo");
            String id = b.getString("id");
            String merchantid = b.getString("merchantid");
            String contractid = b.getString("contractid");
            Merchant merchant = (Merchant) b.getParcelable("object");
            if ("giveup".equals(caozuo)) {
                MerchantGiveupRequest request = new MerchantGiveupRequest(
                        activity);
                // Abandoning uses the row "id" rather than merchantid, and it goes through a
                // confirmation before the request is sent.
                request.setId(id);
                SellListNavigator.confirmAbandon(
                        activity, request, activity.searchHandler);
            } else if ("booktime".equals(caozuo)) {
                // Only the id is set here; MerchantBooktimeCallback fills in the picked date and
                // submits. Closing the picker sends nothing.
                MerchantBooktimeRequest request = new MerchantBooktimeRequest(
                        activity);
                request.setId(id);
                DatePickDialog datePickDialog = new DatePickDialog(activity, "",
                        new MerchantBooktimeCallback(this, request));
                datePickDialog.show();
            } else if ("detail".equals(caozuo)) {
                SellListNavigator.startVendorDetail(
                        activity, merchantid);
            } else if ("contractdetail".equals(caozuo)) {
                // The contract type comes from the Merchant parcel, so this action expects one in
                // the bundle.
                SellListNavigator.openContract(
                        activity, contractid,
                        merchant.getContract_type());
            } else if ("createcontract".equals(caozuo)) {
                SellListNavigator.startCreateContract(
                        activity, merchant,
                        contractid);
            } else if ("shebeidetail".equals(caozuo)) {
                SellListNavigator.startBeaconList(
                        activity, contractid,
                        merchantid);
            } else if ("follow".equals(caozuo)) {
                SellListNavigator.startFollowUp(
                        activity, merchantid);
            }
        } else if (msg.what == 2) {
            // The progress dialog opened here is closed when a 1002 or 1000 result arrives,
            // because both branches dismiss it.
            String id = msg.getData().getString("id");
            MerchantIntoRequest request = new MerchantIntoRequest(
                    activity);
            request.setId(id);
            activity.showProgressDialog("正在载入");
            SellListNavigator.submitMerchantInto(
                    activity, request, activity.searchHandler);
        } else if (msg.what == 3) {// 维护合同按钮的跳转
            Bundle b = msg.getData();
            String caozuo = b.getString("key_caozuo");
            String contracttype = b.getString("contracttype");
            String contractid = b.getString("id");
            // Maintenance rows always open the contract, taking the type from the bundle's
            // "contracttype" string instead of a parcel.
            SellListNavigator.openContract(
                    activity, contractid, contracttype);
        } else if (msg.what == 1012) {
            // 1012 resets the list and sends a refresh broadcast with code 1, using the activity's
            // context.
            activity.resetList();
            SellListNavigator.sendRefreshBroadcast(activity.context, 1);
        } else if (msg.what == 1002) {
            // 1002 reports a successful take-in. It sends two refresh broadcasts, code 0 before
            // the list reset and code 2 after it.
            Toast.makeText(activity, "挑入成功", Toast.LENGTH_SHORT).show();
            SellListNavigator.sendRefreshBroadcast(activity, 0);
            activity.dismissProgressDialog();
            activity.resetList();
            SellListNavigator.sendRefreshBroadcast(activity, 2);
        } else if (msg.what == 1000) {
            // 1000 only closes the progress dialog, for example the one opened for a take-in
            // request.
            activity.dismissProgressDialog();
        } else if (msg.what == 1006) {
            // 1006 and 1007 are handled the same way: the list is reset and refresh code 0 is
            // broadcast.
            activity.resetList();
            SellListNavigator.sendRefreshBroadcast(activity, 0);
        } else if (msg.what == 1007) {
            activity.resetList();
            SellListNavigator.sendRefreshBroadcast(activity, 0);
        }
    }
}
