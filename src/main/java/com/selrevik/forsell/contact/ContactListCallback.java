package com.selrevik.forsell.contact;

import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import network.ResponseCallback;

/**
 * Shows the first load of the contact list, replacing any contents.
 */
class ContactListCallback extends ResponseCallback<MerchantContactResponse> {
	final ContactListActivity activity;

	ContactListCallback(ContactListActivity paramContactListActivity) {
		this.activity = paramContactListActivity;
	}

	@Override
	public void onResponse(MerchantContactResponse paramMerchantContactResponse) {
		ContactListActivity.showContacts(this.activity,
				paramMerchantContactResponse, true);
	}
}
