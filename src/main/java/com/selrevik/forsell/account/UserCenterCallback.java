/*
 * Fills the user center's two counters from a successful reply. On code "0" it writes the merchant
 * count and the contract count into their text views. Failed or null replies leave the values
 * already shown.
 */
package com.selrevik.forsell.account;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.AccountUserCenterResponse;

/**
 * Handles user center data response.
 */
class UserCenterCallback extends ResponseCallback<AccountUserCenterResponse> {

    final UserCenterActivity activity;

    UserCenterCallback(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final AccountUserCenterResponse response) {
        if (response != null && "0".equals(response.getCode())) {
            String vendorCount = response.getMerchant_count();
            activity.vendorCountView.setText(vendorCount);
            String contractCount = response.getContract_count();
            activity.contractCountView.setText(contractCount);
        }
    }
}
