/*
 * Handles the reply to a submitted merchant by clearing the pending flag and the progress dialog.
 * On code "0" it opens CreatSuccessActivity with the new merchant id, broadcasts a refresh for the
 * my-merchant list and finishes the form.
 */
package com.selrevik.forsell.vendor;

import android.content.Intent;

import com.selrevik.forsell.dataservice.response.MerchantCreateResponse;
import com.selrevik.forsell.selllist.SellListActivity;

import network.ResponseCallback;

/**
 * 商户提交回调
 */
class SubmitCreateCallback extends ResponseCallback<MerchantCreateResponse> {
    final SubmitClickListener listener;

    SubmitCreateCallback(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(MerchantCreateResponse response) {
        listener.activity.requestSent = false;
        listener.activity.dismissProgressDialog();
        // Any other code, or a null response, leaves the form open with its entries so the user
        // can resubmit.
        if (response != null && "0".equals(response.getCode())) {
            // 创建商户成功
            Intent successIntent = new Intent(listener.activity, CreatSuccessActivity.class);
            successIntent.putExtra("merchantid", response.getMerchant_id());
            listener.activity.startActivity(successIntent);
            final Intent intentBack = new Intent("com.selrevik.forsell.sellist.refresh.listview");
            intentBack.putExtra("type", SellListActivity.TYPE_MY_MERCHANT);
            listener.activity.sendBroadcast(intentBack);
            listener.activity.finish();
        }
    }
}
