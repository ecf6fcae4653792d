/*
 * Callback for the first contact list load. It passes the response to
 * ContactListActivity.showContacts with true, the same flag the pull-to-refresh callback uses.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import network.ResponseCallback;

class ContactListCallback extends ResponseCallback<MerchantContactResponse> {
	final ContactListActivity activity;

	ContactListCallback(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MerchantContactResponse response) {
		ContactListActivity.showContacts(this.activity,
				response, true);
	}
}
