/*
 * Receives a merchant detail response for CreatVendorActivity and hides its progress dialog before
 * passing the response to showMerchantDetail. The response is passed on as received, with no code
 * check here.
 */
package com.selrevik.forsell.vendor;

import com.selrevik.forsell.dataservice.response.MerchantDetailResponse;

import network.ResponseCallback;

/**
 * 商户详细信息回调
 */
class MerchantDetailCallback extends ResponseCallback<MerchantDetailResponse> {
    final CreatVendorActivity activity;

    MerchantDetailCallback(CreatVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MerchantDetailResponse response) {
        activity.dismissProgressDialog();
        activity.showMerchantDetail(response);
    }
}
