/*
 * Handles the contact change-detail reply for ChangeContactDetialActivity. Code "0" shows the
 * content and passes the data to showDetail. Any other code hides contentView and shows the error
 * state.
 */
package com.selrevik.forsell.changerecord;

import android.view.View;

import com.selrevik.forsell.dataservice.response.ChangeContacterDetailResponse;

import network.ResponseCallback;

class ContactDetailCallback extends ResponseCallback<ChangeContacterDetailResponse> {
	final ChangeContactDetialActivity activity;

	ContactDetailCallback(ChangeContactDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ChangeContacterDetailResponse result) {
		// A null result leaves the screen unchanged.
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
