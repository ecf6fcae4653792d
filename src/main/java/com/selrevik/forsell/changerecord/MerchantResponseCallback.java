/*
 * Hands a merchant change-list response to the owning fragment's handleResponse, along with the
 * fragment's type as read when the response arrives.
 */
package com.selrevik.forsell.changerecord;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.ChangeMerchantListResponse;

class MerchantResponseCallback extends ResponseCallback<ChangeMerchantListResponse> {

	final ChangeRecordFragment fragment;

	MerchantResponseCallback(ChangeRecordFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ChangeMerchantListResponse response)
	{
		fragment.handleResponse(response, fragment.type);
	}

}
