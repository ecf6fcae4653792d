/*
 * Load-more callback started by ModifyContactListRefreshListener.onLoadMore. It ends the list
 * view's load-more state, then calls showContacts with false, whereas the refresh path passes
 * true.
 */
package com.selrevik.forsell.contact;

import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import network.ResponseCallback;

class ModifyContactLoadMoreCallback extends
		ResponseCallback<MerchantContactResponse> {
	final ModifyContactListRefreshListener listener;

	ModifyContactLoadMoreCallback(ModifyContactListRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(MerchantContactResponse response) {
		this.listener.activity.listView.stopLoadMore();
		ModifyContactListActivity.showContacts(this.listener.activity,
				response, false);
	}
}
