/*
 * Carries a notice-list response back to KnowledgeListActivity. It keeps the refresh flag chosen
 * when the request was sent, switches to the content view and passes both to showResult, which
 * replaces or appends.
 */
package com.selrevik.forsell.messagecenter;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.NoticeListResponse;

class KnowledgeListCallback extends ResponseCallback<NoticeListResponse> {
	final KnowledgeListActivity activity;
	private final boolean isRefresh;
	
	KnowledgeListCallback(KnowledgeListActivity activity, boolean refresh) {
		this.activity = activity;
		isRefresh = refresh;
	}
	@Override
	public void onResponse(NoticeListResponse response) {
		activity.showContent();
		activity.showResult(response, isRefresh);
	}

}
