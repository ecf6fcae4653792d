/*
 * Finishes EditBeaconActivity after a successful job-beacon save and chooses how to hand the saved
 * beacon back. For a new beacon it broadcasts the beacon under the beaconend action; when the
 * source is "creatcontract" it also opens AddBeaconListActivity with the shop, supplier, old,
 * merchant and job ids. When editing, it returns the beacon and its list position with result code
 * 1000. Failures show the server message or a fixed fallback text.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import network.ResponseCallback;
import com.selrevik.forsell.dataservice.response.JobBeaconSaveResponse;

class JobBeaconSaveCallback extends
        ResponseCallback<JobBeaconSaveResponse> {

    final EditBeaconActivity activity;
    JobBeaconSaveCallback(EditBeaconActivity activity){
    	this.activity = activity;
    }
	
	@Override
	public void onResponse(JobBeaconSaveResponse response) {
		activity.dismissProgressDialog();
        String msg = "";
        // requesting is cleared for every outcome, so a failed save can be retried.
        activity.requesting = false;
        if (response != null) {
            if ("0".equals(response.getCode())) {
            	// If either isEdit or isDeviceEdit is set, the result path is taken; the beacon is
            	// broadcast only when both are false.
            	if(!activity.isEdit&&!activity.isDeviceEdit){
            		if("creatcontract".equals(activity.source)){
            			Intent intent = new Intent("com.selrevik.forsell.broadcast_beaconend");
            			intent.putExtra("beacon", activity.editedBeacon);
            			activity.sendBroadcast(intent);
            			// The list screen is started before this activity finishes, so the user
            			// lands on it.
            			Intent beaconListIntent = new Intent(activity,AddBeaconListActivity.class);
            			beaconListIntent.putExtra("shopid", activity.shopId);
            			beaconListIntent.putExtra("supplierid", activity.supplierId);
            			beaconListIntent.putExtra("oldid", activity.oldId);
            			beaconListIntent.putExtra("merchantid", activity.merchantId);
            			beaconListIntent.putExtra("jobid", activity.jobId);
            			activity.startActivity(beaconListIntent);
            		}else{
            	        Intent intent = new Intent("com.selrevik.forsell.broadcast_beaconend");
            			intent.putExtra("beacon", activity.editedBeacon);
            			activity.sendBroadcast(intent);
            		}
            	}else{
            		Intent intent = new Intent();
                	intent.putExtra("position", activity.position);
            		intent.putExtra("beacon", activity.editedBeacon);
                	// The position tells the caller which entry was edited, and result code 1000
                	// marks the save.
                	activity.setResult(1000, intent);
            	}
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
