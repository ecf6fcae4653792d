/*
 * Hands a successful notice-detail response, code "0", to MessageDetailsActivity, which then shows
 * its content and the notice. A null response or any other code calls nothing, so the screen stays
 * as it was.
 */
package com.selrevik.forsell.messagecenter;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.entity.Notice;
import com.selrevik.forsell.dataservice.response.NoticeDetailResponse;

class MessageDetailCallback extends ResponseCallback<NoticeDetailResponse> {
	final MessageDetailsActivity activity;
	
	MessageDetailCallback(MessageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(NoticeDetailResponse response) {
		if (response != null && "0".equals(response.getCode())) {
			Notice result = response.getData();
			activity.showContent();
			activity.showNotice(result);
		}
	}

}
