/*
 * Network callback for a contact detail request that hands the response unchecked to
 * ContactCreatActivity.showContactDetail, together with the activity it was created for.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.dataservice.response.MerchantContactDetailResponse;
import network.ResponseCallback;

class ContactCreatDetailCallback extends
		ResponseCallback<MerchantContactDetailResponse> {
	final ContactCreatActivity activity;

	ContactCreatDetailCallback(ContactCreatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MerchantContactDetailResponse response) {
		ContactCreatActivity.showContactDetail(this.activity,
				response);
	}
}
