/*
 * Refresh callback started by ContactListRefreshListener.onRefresh. It ends the list view's
 * refresh indicator, then passes the response to ContactListActivity.showContacts with true, as
 * the initial-load callback does.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import network.ResponseCallback;

class ContactListRefreshCallback extends
		ResponseCallback<MerchantContactResponse> {
	final ContactListRefreshListener refreshListener;

	ContactListRefreshCallback(ContactListRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void onResponse(MerchantContactResponse response) {
		this.refreshListener.activity.listView.stopRefresh();
		ContactListActivity.showContacts(this.refreshListener.activity,
				response, true);
	}
}
