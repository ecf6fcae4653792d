/*
 * Load-more callback started by ContactListRefreshListener.onLoadMore. It first ends the list
 * view's load-more state, then calls showContacts with false, whereas the refresh and initial-load
 * callbacks pass true.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import network.ResponseCallback;

class ContactListLoadMoreCallback extends
		ResponseCallback<MerchantContactResponse> {
	final ContactListRefreshListener refreshListener;

	ContactListLoadMoreCallback(ContactListRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void onResponse(MerchantContactResponse response) {
		this.refreshListener.activity.listView.stopLoadMore();
		ContactListActivity.showContacts(this.refreshListener.activity,
				response, false);
	}
}
