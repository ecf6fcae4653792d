/*
 * Handles the reply to a beacon-count request for ChangeDevicenumActivity. It always hides the
 * progress dialog first, then fills the contracted-count and bound-count views from the reply.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.response.ContractChangeBeaconCountResponse;

import network.ResponseCallback;

class BeaconCountCallback extends ResponseCallback<ContractChangeBeaconCountResponse> {

    final ChangeDevicenumActivity activity;

    BeaconCountCallback(ChangeDevicenumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractChangeBeaconCountResponse result) {
        activity.dismissProgressDialog();
        if (result != null) {
            // A null reply or any code other than "0" leaves both views unchanged and shows no
            // message.
            if ("0".equals(result.getCode())) {
                activity.contractedCountView.setText(result.getContract_beacon_num());
                activity.boundCountView.setText(result.getContract_beacon_use_num());
            }
        }
    }
}
