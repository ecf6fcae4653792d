/*
 * Carries the refresh flag from the time the notice-list request is made to its response, then
 * shows the content area and hands the response and flag to the activity's showResult.
 */
package com.selrevik.forsell.messagecenter;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.NoticeListResponse;

class NoticeListResponseCallback
extends ResponseCallback<NoticeListResponse>
{
	private final boolean isRefresh;
	final NoticeListActivity activity;
	
	NoticeListResponseCallback(NoticeListActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}
	
	@Override
	public void onResponse(NoticeListResponse response) {	
		activity.showContent();
		activity.showResult(response,isRefresh);		
	}
}
