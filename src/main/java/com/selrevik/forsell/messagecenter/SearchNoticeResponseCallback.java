/*
 * Handles a search response by closing the progress dialog, showing the content area and passing
 * the result to the search activity, in that order.
 */
package com.selrevik.forsell.messagecenter;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.NoticeListResponse;

class SearchNoticeResponseCallback extends
		ResponseCallback<NoticeListResponse> {
	final SearchKnowledgeActivity activity;

	SearchNoticeResponseCallback(SearchKnowledgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(NoticeListResponse response) {
		activity.dismissProgressDialog();
		activity.showContent();
		activity.showResult(response);
	}
}
