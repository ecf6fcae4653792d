/*
 * Handles the reply the same way as SubmitCreateCallback, but is attached directly to
 * CreatVendorActivity. On code "0" the list refresh broadcast is sent before the success screen
 * opens and the form finishes.
 */
package com.selrevik.forsell.vendor;

import android.content.Intent;

import com.selrevik.forsell.dataservice.response.MerchantCreateResponse;
import com.selrevik.forsell.selllist.SellListActivity;

import network.ResponseCallback;

/**
 * 商户新建保存回掉
 */
class VendorCreateCallback extends ResponseCallback<MerchantCreateResponse> {
    final CreatVendorActivity activity;

    VendorCreateCallback(CreatVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MerchantCreateResponse response) {
        // Reset on every reply, success or not, so requestSent no longer blocks a new request.
        activity.requestSent = false;
        activity.dismissProgressDialog();
        if (response != null && "0".equals(response.getCode())) {
            final Intent refreshIntent = new Intent("com.selrevik.forsell.sellist.refresh.listview");
            refreshIntent.putExtra("type", SellListActivity.TYPE_MY_MERCHANT);
            activity.sendBroadcast(refreshIntent);
            Intent successIntent = new Intent(activity, CreatSuccessActivity.class);
            successIntent.putExtra("merchantid", response.getMerchant_id());
            activity.startActivity(successIntent);
            activity.finish();
        }
    }
}
