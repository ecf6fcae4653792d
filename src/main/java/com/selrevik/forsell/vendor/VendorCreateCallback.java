package com.selrevik.forsell.vendor;

import android.content.Intent;

import com.selrevik.forsell.dataservice.response.MerchantCreateResponse;

import network.ResponseCallback;

/**
 * 商户新建保存回掉
 */
class VendorCreateCallback extends ResponseCallback<MerchantCreateResponse> {
    /**
     * The same success handling as SubmitCreateCallback, except the refresh broadcast is sent
     * before the success screen starts.
     */
    final CreatVendorActivity activity;

    VendorCreateCallback(CreatVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MerchantCreateResponse response) {
        // Cleared on every response, including failures, so the user can retry.
        activity.requestSent = false;
        activity.dismissProgressDialog();
        if (response != null && "0".equals(response.getCode())) {
            final Intent refreshIntent = new Intent("com.selrevik.forsell.sellist.refresh.listview");
            refreshIntent.putExtra("type", 0);
            activity.sendBroadcast(refreshIntent);
            Intent i = new Intent(activity, CreatSuccessActivity.class);
            i.putExtra("merchantid", response.getMerchant_id());
            activity.startActivity(i);
            activity.finish();
        }
    }
}
