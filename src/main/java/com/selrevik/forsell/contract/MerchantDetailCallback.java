/*
 * Passes the merchant returned by the server to CreatContractActivity.fillMerchantDetail when the
 * reply code is "0". The progress dialog is closed first, and a null or failed reply shows
 * nothing.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.response.MerchantDetailResponse;

import network.ResponseCallback;

class MerchantDetailCallback extends ResponseCallback<MerchantDetailResponse> {

    final CreatContractActivity activity;

    MerchantDetailCallback(CreatContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MerchantDetailResponse response) {
        activity.dismissProgressDialog();

        if (response == null) return;
        if ("0".equals(response.getCode())) {
            activity.fillMerchantDetail(response.getMerchant());
        }
    }
}
