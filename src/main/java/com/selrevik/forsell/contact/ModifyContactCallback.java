/*
 * Initial-load callback for ModifyContactListActivity. It passes each response to the activity's
 * static showContacts with true, the same flag the refresh callback uses.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import network.ResponseCallback;

class ModifyContactCallback extends
		ResponseCallback<MerchantContactResponse> {
	final ModifyContactListActivity activity;

	ModifyContactCallback(ModifyContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MerchantContactResponse response) {
		ModifyContactListActivity.showContacts(this.activity,
				response, true);
	}
}
