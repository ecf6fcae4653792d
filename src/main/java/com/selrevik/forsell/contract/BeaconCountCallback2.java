/*
 * Handles the beacon-count response for DeviceAddActivity: it hides the progress dialog and, when
 * the code is "0", shows the required and the bound beacon counts in the two text views.
 */
package com.selrevik.forsell.contract;

import network.ResponseCallback;
import com.selrevik.forsell.dataservice.response.ContractChangeBeaconCountResponse;

class BeaconCountCallback2 extends
        ResponseCallback<ContractChangeBeaconCountResponse> {

    final DeviceAddActivity activity;
	BeaconCountCallback2(DeviceAddActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(ContractChangeBeaconCountResponse response) {
		activity.dismissProgressDialog();
        // On a null response or a nonzero code, the views keep their previous text and no message
        // is shown.
        if (response != null) {
            if ("0".equals(response.getCode())) {
                activity.requiredCountView.setText(response.getContract_beacon_num());
                activity.boundCountView.setText(response.getContract_beacon_use_num());
            }
        }
	}
}
