/*
 * Handles the result of adding beacons in DeviceAddActivity: code "0" closes the activity, and any
 * other outcome toasts the server message or a fixed fallback text.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import network.ResponseCallback;
import com.selrevik.forsell.dataservice.response.ContractChangeBeaconAddResponse;

class ContractBeaconAddCallback extends
        ResponseCallback<ContractChangeBeaconAddResponse> {

    final DeviceAddActivity activity;
	ContractBeaconAddCallback(DeviceAddActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(ContractChangeBeaconAddResponse response) {
		activity.dismissProgressDialog();
        // Starts empty so that a null response, or an error response without a message, falls
        // through to the fallback text.
        String msg = "";
		if (response != null) {
            if ("0".equals(response.getCode())) {
                activity.finish();
                return;
            } else {
                msg = response.getMsg();
            }
        } 
		if(TextUtils.isEmpty(msg)){
			msg = "网络连接失败，请稍后重试";
		}
		activity.showToast(msg);
	}
}
