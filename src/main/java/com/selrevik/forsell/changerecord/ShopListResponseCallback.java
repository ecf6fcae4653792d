/*
 * Hands a shop change-list response to the owning fragment's handleResponse, along with the
 * fragment's type as read when the response arrives.
 */
package com.selrevik.forsell.changerecord;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.ChangeshoplistResponse;

class ShopListResponseCallback extends ResponseCallback<ChangeshoplistResponse> {

	final ChangeRecordFragment fragment;

	ShopListResponseCallback(ChangeRecordFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ChangeshoplistResponse response)
	{
		fragment.handleResponse(response, fragment.type);
	}

}
