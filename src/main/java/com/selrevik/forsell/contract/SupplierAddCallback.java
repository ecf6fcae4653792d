/*
 * Handles the response to adding suppliers from SelectVendorActivity: code "0" sets result code
 * 198 with an empty intent and finishes the activity; otherwise it shows the server message or a
 * fixed fallback text.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import network.ResponseCallback;
import com.selrevik.forsell.dataservice.response.SupplierAddResponse;

class SupplierAddCallback extends ResponseCallback<SupplierAddResponse> {


    final SelectVendorActivity activity;
    SupplierAddCallback(SelectVendorActivity activity){
    	this.activity = activity;
    }
	
	@Override
	public void onResponse(SupplierAddResponse response) {
		// loading is cleared first, so the user can submit again after a failure.
		activity.loading = false;
		activity.dismissProgressDialog();
        String msg = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
        		Intent intent = new Intent();
        		// The caller recognizes success by result code 198, since the intent carries no
        		// extras.
        		activity.setResult(198, intent);
            	activity.finish();
            	return;
            } else {
                msg = response.getMsg();
            }
        } 
        if (TextUtils.isEmpty(msg)) {
            msg = "网络连接失败，请稍后重试";
        }
	    activity.showToast(msg);
	}

}
