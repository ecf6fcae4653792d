/*
 * Passes the merchant detail response straight to VendorDetailActivity.showMerchant; no progress
 * dialog is dismissed here.
 */
package com.selrevik.forsell.vendor;

import com.selrevik.forsell.dataservice.response.MerchantDetailResponse;

import network.ResponseCallback;

/**
 * 商户详情回调
 */
class VendorDetailCallback extends ResponseCallback<MerchantDetailResponse> {
    final VendorDetailActivity activity;

    VendorDetailCallback(VendorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MerchantDetailResponse response) {
        activity.showMerchant(response);
    }
}
