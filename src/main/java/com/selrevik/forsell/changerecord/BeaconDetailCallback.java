/*
 * Receives the beacon change-detail reply for ChangeDeviceDetailActivity. Code "0" shows the
 * content and passes the data to showDetail. Any other code hides contentView and switches to the
 * error state.
 */
package com.selrevik.forsell.changerecord;

import android.view.View;

import com.selrevik.forsell.dataservice.response.ChangeBeaconDetailResponse;

import network.ResponseCallback;

class BeaconDetailCallback extends ResponseCallback<ChangeBeaconDetailResponse> {
	final ChangeDeviceDetailActivity activity;

	BeaconDetailCallback(ChangeDeviceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ChangeBeaconDetailResponse result) {
		// A null result changes nothing on screen.
		if(result!=null){
			String code = result.getCode();
			if("0".equals(code)){
				activity.showContent();
				activity.showDetail(result.getData());
			}else{
				activity.contentView.setVisibility(View.GONE);
				activity.showErrorState();
			}
		}
	}
}
