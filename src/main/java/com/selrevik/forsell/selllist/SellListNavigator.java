/*
 * Static helpers for the sell-list screens. showFilterPopup and showSortPopup turn an arrow icon
 * up, show a full-display popup below an anchor and wire listeners that report back to a Handler,
 * plus a dismiss listener that turns the arrow down again; dismissPopups closes one open popup at
 * a time. The start and open methods build Intents that carry Parcelable entities or id strings to
 * detail, edit and create screens. The submit and confirm methods send requests or show yes/no
 * dialogs whose callbacks post numeric results to the given handler.
 */
package com.selrevik.forsell.selllist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevik.forsell.R;
import com.selrevik.forsell.change.AddVenderChangeActivity;
import com.selrevik.forsell.changerecord.ChangeRecordListActivity;
import com.selrevik.forsell.contact.ModifyContactListActivity;
import com.selrevik.forsell.contract.ContractActivity;
import com.selrevik.forsell.contract.ContractDetailActivity;
import com.selrevik.forsell.contract.CreatContractActivity;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.Job;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.MerchantBooktimeRequest;
import com.selrevik.forsell.dataservice.request.MerchantIntoRequest;
import com.selrevik.forsell.followup.FollowUpActivity;
import network.RequestSender;
import com.selrevik.forsell.stores.StoreCreateActivity;
import com.selrevik.forsell.stores.StoreDetailActivity;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.vendor.BeanconListActivity;
import com.selrevik.forsell.vendor.CreatVendorActivity;
import com.selrevik.forsell.vendor.VendorDetailActivity;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.ConfirmDialog;

import java.util.List;
import java.util.Map;

public class SellListNavigator {

    /**
     * Returns null and shows nothing when filterGroups is null or empty, so callers must allow for
     * a null popup; the int arrays and lists are passed unchanged to FilterAdapter.
     */
    public static PopupWindow showFilterPopup(Context context, View anchor,
            ClearEditText search, LinearLayout llAddress, Handler callback,
            TextView arrowView, List<FilterGroup> filterGroups, int actionWhat,
            int[] pingji, int[] hezuoxingzhi, int[] hangye, List shoplx,
            List changeauditstatus, List shopoperatestatustype, List azjobtype, List sqjobtype, List sqoperatestatustype) {
        PopupWindow popupWindow = null;
        if ((filterGroups != null) && (filterGroups.size() > 0)) {
            // The arrow points up while the popup is open; ArrowResetListener, attached below,
            // sets it back down on dismiss.
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_select_up);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.shaixuan_popupwindowlist, null);
            TextView ensureView = (TextView) view.findViewById(R.id.btn_ensure);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);  // 控制确定按钮的位置
            // The bottom margin is two 46dp steps plus the current heights of the search box and
            // address bar; if dpToPxFloat(46) gives 138 and those views are 120 and 150 pixels
            // tall, the margin is 138*2+120+150 = 546 pixels. Views not yet laid out count as 0.
            params.setMargins(0, 0, 0, AppConfig.dpToPxFloat(context, 46) * 2 + search.getHeight() + llAddress.getHeight());
            ensureView.setLayoutParams(params);
            ensureView.setPadding(0, AppConfig.dpToPxFloat(context, 15), 0, AppConfig.dpToPxFloat(context, 15));

            ListView filterListView = (ListView) view.findViewById(R.id.listview);
            LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.main);
            FilterAdapter filterAdapter = new FilterAdapter(context, filterGroups, actionWhat, pingji, hezuoxingzhi, hangye, shoplx, changeauditstatus, shopoperatestatustype, azjobtype, sqjobtype, sqoperatestatustype);
            filterListView.setAdapter(filterAdapter);
            // Sized to the whole display, not to its content, and dropped below the anchor with no
            // offset.
            popupWindow = new PopupWindow(view, getScreenWidth(context), getScreenHeight(context));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // A background drawable is set so outside taps and the back key can dismiss the popup
            // alongside setOutsideTouchable.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(anchor, 0, 0);
            // Registered after showing; it still fires on the later dismiss, whatever causes it.
            popupWindow.setOnDismissListener(new ArrowResetListener(context, arrowView));
            // Taps on the popup's main layout go to SendLoadClickListener with the same handler.
            mainLayout.setOnClickListener(new SendLoadClickListener(callback));
            // The confirm button gets the very adapter that built the list and the same
            // actionWhat.
            ensureView.setOnClickListener(new FilterConfirmListener(actionWhat, filterAdapter, callback));
        }
        return popupWindow;
    }

    /**
     * Unlike the filter popup, this one is always built and shown, even for an empty options list;
     * selected is handed to SortListAdapter, and taps reach OptionItemClickListener with the same
     * options list.
     */
    public static PopupWindow showSortPopup(Context context, View anchor,
            List<Map<String, String>> options, Handler callback,
            TextView arrowView, String selected) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_select_up);
        arrowView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View localView = layoutInflater.inflate(R.layout.paixu_popupwindowlist, null);
        LinearLayout mainLayout = (LinearLayout) localView.findViewById(R.id.main);
        ListView optionListView = (ListView) localView.findViewById(R.id.listview);
        SortListAdapter adapter = new SortListAdapter(context, options,
                selected);
        optionListView.setAdapter(adapter);
        optionListView.setOnItemClickListener(new OptionItemClickListener(options, callback));
        PopupWindow popupWindow = new PopupWindow(localView, getScreenWidth(context), getScreenHeight(context));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Here the dismiss listener, PopupArrowResetListener, is set before the popup is shown.
        popupWindow.setOnDismissListener(new PopupArrowResetListener(context, arrowView));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(anchor, 0, 0);
        // Taps on the main layout outside the list go to ReloadClickListener with the handler.
        mainLayout.setOnClickListener(new ReloadClickListener(callback));
        return popupWindow;
    }

    /**
     * Creates the popup at full display size without showing it or setting focus, background or
     * listeners; the caller must do that.
     */
    public static PopupWindow createPopup(Context context, int layoutResId) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View localView = layoutInflater.inflate(layoutResId, null);
        PopupWindow parent = new PopupWindow(localView, getScreenWidth(context),
                getScreenHeight(context));
        return parent;
    }

    /**
     * Default display width in pixels, read on every call.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }

    /**
     * Closes at most one popup per call, the sort popup first, and returns true only if it
     * dismissed one; when both are showing, a second call is needed to close the filter popup.
     */
    public static boolean dismissPopups(PopupWindow sortWindow, PopupWindow filterWindow) {
        if ((sortWindow != null) && sortWindow.isShowing()) {
            sortWindow.dismiss();
            return true;
        } else if ((filterWindow != null) && filterWindow.isShowing()) {
            filterWindow.dismiss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * job travels as the "job" extra, so Job must be Parcelable or Serializable; classType goes in
     * as the "category" string.
     */
    public static void startJobDetail(Activity activity, Job job, String classType) {
        Intent intent = new Intent(activity, JobDetailActivity.class);
        intent.putExtra("job", job);
        intent.putExtra("category", classType);
        activity.startActivity(intent);
    }

    public static void startOperateJob(Activity activity, Job job) {
        Intent intent = new Intent(activity, OperateJobActivity.class);
        intent.putExtra("job", job);
        activity.startActivity(intent);
    }

    /**
     * The caller supplies the target Activity class; only the contract is attached.
     */
    public static void startContractActivity(Activity activity, Contract contract, Class classType) {
        Intent intent = new Intent(activity, classType);
        intent.putExtra("contract", contract);
        activity.startActivity(intent);
    }

    public static final String SQ_OPERATE_STATUS = "sq_operatestatus";
    public static final String SQ_JOB_TYPE = "sq_jobtype";
    public static final String AZ_OPERATE_STATUS = "az_operatestatus";
    public static final String AZ_JOB_TYPE = "az_jobtype";
    public static final String SQ_AUDIT_LIST = "sq_auditlist";

    public static void startStoreDetail(Activity activity, Shop shop) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra("shop", shop);
        activity.startActivity(intent);
    }

    public static void startStoreEdit(Activity activity, Shop shop) {
        Intent intent = new Intent(activity, StoreCreateActivity.class);
        intent.putExtra("shop", shop);
        activity.startActivity(intent);
    }

    /**
     * contract_id is added only when non-empty and not "0", so "0" is handled as if there were no
     * contract; the merchant is always attached.
     */
    public static void startCreateContract(Activity activity, Merchant merchant, String contractId) {
        Intent intent = new Intent(activity, CreatContractActivity.class);
        intent.putExtra("merchant", merchant);
        try {
            if (!TextUtils.isEmpty(contractId) && !"0".equals(contractId)) {
                intent.putExtra("contract_id", contractId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }


        /**
         * Only contract types "1" and "2" open the create screen, with id, merchant id and brand
         * name; any other value, null included, shows a short toast and starts nothing.
         */
        public static void startCreateContractByType(Activity activity, String id, String merId, String contractType, String brandName) {
            if ("1".equals(contractType) || "2".equals(contractType)) {

                Intent intent = new Intent(activity, CreatContractActivity.class);
                intent.putExtra("contract_type", contractType);
                intent.putExtra("contract_id", id);
                intent.putExtra("merchantid", merId);
                intent.putExtra("brandname", brandName);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "不支持", Toast.LENGTH_SHORT).show();
            }
    }


    /**
     * Types "1" and "2" open ContractDetailActivity and any other value, null included, opens
     * ContractActivity; both get the id and the raw type.
     */
    public static void openContract(Activity activity, String id, String type) {
        Intent intent = null;
        if ("1".equals(type) || ("2".equals(type))) {
            intent = new Intent(activity, ContractDetailActivity.class);
        } else {
            intent = new Intent(activity, ContractActivity.class);
        }
        intent.putExtra("contract_id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void startStoreCreate(Activity activity) {
        activity.startActivity(new Intent(activity, StoreCreateActivity.class));
    }

    public static void startCreateVendor(Activity activity) {
        activity.startActivity(new Intent(activity, CreatVendorActivity.class));
    }

    public static void startVendorDetail(Activity activity, String id) {
        Intent intent = new Intent(activity, VendorDetailActivity.class);
        intent.putExtra("merchantid", id);
        activity.startActivity(intent);
    }

    public static void startBeaconList(Activity activity, String contractId, String merchantId) {
        Intent intent = new Intent(activity, BeanconListActivity.class);
        intent.putExtra("contractid", contractId);
        intent.putExtra("merchantid", merchantId);
        activity.startActivity(intent);
    }

    public static void startFollowUp(Activity activity, String id) {
        Intent intent = new Intent(activity, FollowUpActivity.class);
        intent.putExtra("merchantid", id);
        activity.startActivity(intent);
    }

    /**
     * object must be a MerchantIntoRequest or the cast throws; MerchantIntoCallback reports the
     * result to callback.
     */
    public static void submitMerchantInto(Context context, Object object, Handler callback) {
        MerchantIntoRequest request = (MerchantIntoRequest)object;
        RequestSender.send(context, request, new MerchantIntoCallback(callback));
    }

    /**
     * The positive button runs GiveupClickListener with the same object and dialog; the negative
     * one uses DismissWithRefreshListener with the handler.
     */
    public static void confirmAbandon(final Context context, final Object object, final Handler callback) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage("是否确定放弃");
        confirmDialog.build();
        confirmDialog.setPositiveButton("是", new GiveupClickListener(
                context, object, confirmDialog, callback));
        confirmDialog.setNegativeButton("否", new DismissWithRefreshListener(
                callback, confirmDialog));
        confirmDialog.show();
    }

    /**
     * The positive button sends the cancel through CancelConfirmClickListener, whose
     * ContractCancelCallback posts 1012 on success or 1000 on failure; the negative button uses
     * DismissWithMessageListener.
     */
    public static void confirmCancelContract(final Context context, final Object object,
            final Handler callback) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage("是否确定撤销合同");
        confirmDialog.build();
        confirmDialog.setPositiveButton("是", new CancelConfirmClickListener(
                context, object, confirmDialog, callback));
        confirmDialog.setNegativeButton("否", new DismissWithMessageListener(
                callback, confirmDialog));
        confirmDialog.show();
    }

    /**
     * object must be a MerchantBooktimeRequest; the handler later gets 1006 on code "0" and 1000
     * on any other outcome.
     */
    public static void submitBooktime(Context context, Object object, Handler callback) {
        MerchantBooktimeRequest request = (MerchantBooktimeRequest) object;
        RequestSender.send(context, request, new MerchantBooktimeCallback2(callback));
    }

    /**
     * Builds a new Message rather than taking one from the pool; data is attached as given, null
     * included.
     */
    public static Message buildMessage(int what, Bundle data) {
        Message message = new Message();
        message.what = what;
        message.setData(data);
        return message;
    }

    /**
     * Receivers registered for this action string get the list type as the int "type" extra.
     */
    public static void sendRefreshBroadcast(Context context, int type) {
        Intent intent = new Intent("com.selrevik.forsell.sellist.refresh.listview");
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
    }

    public static void doNothing() {}

    public static void startVendorCreateFromContract(Context context, Contract contract) {
        Intent intent = new Intent(context, CreatVendorActivity.class);
        intent.putExtra("contract", contract);
        context.startActivity(intent);
    }

    /**
     * The contract travels as the "contract" extra; no ids are pulled out of it here.
     */
    public static void startModifyContact(final Context context, Contract contract) {
        Intent intent = new Intent(context, ModifyContactListActivity.class);
        intent.putExtra("contract", contract);
        context.startActivity(intent);
    }

    /**
     * Both the contract and the int type, under "caozuo", go to the store selection screen.
     */
    public static void startSelectStore(Context context, Contract contract, int type) {
        final Intent intent = new Intent(context, SelectMenDianActivity.class);
        intent.putExtra("contract", contract);
        intent.putExtra("caozuo", type);
        context.startActivity(intent);
    }

    /**
     * Only the base contract id and merchant id are passed, read from the contract, so a null
     * contract throws NullPointerException.
     */
    public static void startVendorChange(Context context, Contract contract) {
        Intent intent = new Intent(context, AddVenderChangeActivity.class);
        intent.putExtra("contractid", contract.getBase_contract_id());
        intent.putExtra("merchantid", contract.getMerchant_id());
        context.startActivity(intent);
    }

    /**
     * Opens the same screen as startSelectStore but with only a contractid extra, with no contract
     * and no caozuo.
     */
    public static void startSelectStoreById(final Context context, String contractId) {
        Intent intent = new Intent(context, SelectMenDianActivity.class);
        intent.putExtra("contractid", contractId);
        context.startActivity(intent);
    }

    /**
     * Passes just the base contract id; the contract must not be null.
     */
    public static void startChangeRecord(Context context, Contract contract) {
        final Intent intent = new Intent(context, ChangeRecordListActivity.class);
        intent.putExtra("contractid", contract.getBase_contract_id());
        context.startActivity(intent);
    }
}
