/*
 * Refresh callback started by ModifyContactListRefreshListener.onRefresh. It stops the list view's
 * refresh indicator, then calls ModifyContactListActivity.showContacts with true, as the initial
 * load does.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import network.ResponseCallback;

class ModifyContactRefreshCallback extends
		ResponseCallback<MerchantContactResponse> {
	final ModifyContactListRefreshListener listener;

	ModifyContactRefreshCallback(ModifyContactListRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(MerchantContactResponse response) {
		this.listener.activity.listView.stopRefresh();
		ModifyContactListActivity.showContacts(this.listener.activity,
				response, true);
	}
}
