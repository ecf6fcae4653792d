/*
 * Handles the beacon validation result in EditBeaconActivity. On code "0" it shows a progress
 * dialog again and submits the job beacon, chaining into the save request; otherwise it shows the
 * server message or a fixed fallback text.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import network.ResponseCallback;
import com.selrevik.forsell.dataservice.response.BeaconValidResponse;

class EditBeaconValidCallback extends
        ResponseCallback<BeaconValidResponse> {

    final EditBeaconActivity activity;
    EditBeaconValidCallback(EditBeaconActivity activity){
    	this.activity = activity;
    }
	
	@Override
	public void onResponse(BeaconValidResponse response) {
		activity.dismissProgressDialog();
        String msg = "";
        // requesting is cleared before any branch, so a failed check lets the user try again.
        activity.requesting = false;
        if (response != null) {
            if ("0".equals(response.getCode())) {
            	// The dialog was dismissed just above, so it is reopened to cover the follow-up
            	// save call.
            	activity.showProgressDialog("");
        		activity.submitJobBeacon();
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
