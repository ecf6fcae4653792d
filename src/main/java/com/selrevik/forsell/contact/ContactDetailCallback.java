/*
 * Network callback that passes each contact detail response unchecked to
 * ContactDetailActivity.showContact, along with the activity it was built for.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.dataservice.response.MerchantContactDetailResponse;
import network.ResponseCallback;

class ContactDetailCallback extends
		ResponseCallback<MerchantContactDetailResponse> {
	final ContactDetailActivity activity;
	ContactDetailCallback(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MerchantContactDetailResponse response) {
		ContactDetailActivity.showContact(this.activity,
				response);
	}
}
