/*
 * Pages the shared contactRequest of ModifyContactListActivity from list gestures. A refresh
 * resets nextPage to "0" before it sends the request, while load-more sends the current nextPage
 * unchanged. Each path uses its own callback so the matching indicator is stopped.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.view.XListView;

class ModifyContactListRefreshListener implements XListView.LoadListener {
	final ModifyContactListActivity activity;

	ModifyContactListRefreshListener(ModifyContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.nextPage = "0";
		this.activity.contactRequest.setPageindex(this.activity.nextPage);
		this.activity.contactRequest.doRequest(new ModifyContactRefreshCallback(
				this));
	}

	@Override
	public void onLoadMore() {
		this.activity.contactRequest.setPageindex(this.activity.nextPage);
		this.activity.contactRequest.doRequest(new ModifyContactLoadMoreCallback(
				this));
	}
}
