/*
 * Pages the activity's shared contactRequest from the list view's gestures. A refresh resets
 * nextPage to "0" before it sends the request, while load-more sends the current nextPage
 * unchanged. Each path has its own callback, so only the matching list indicator is stopped.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.view.XListView;

class ContactListRefreshListener implements XListView.LoadListener {
	final ContactListActivity activity;

	ContactListRefreshListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.nextPage = "0";
		this.activity.contactRequest.setPageindex(this.activity.nextPage);
		this.activity.contactRequest.doRequest(new ContactListRefreshCallback(
				this));
	}

	@Override
	public void onLoadMore() {
		this.activity.contactRequest.setPageindex(this.activity.nextPage);
		this.activity.contactRequest.doRequest(new ContactListLoadMoreCallback(
				this));
	}
}
