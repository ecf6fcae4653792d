package com.selrevik.forsell.changerecord;

import callback.ResponseCallback;

import com.selrevik.forsell.dataservice.response.ChangeshoplistResponse;

/**
 * Passes a shop-change list response to the fragment with its current type.
 */
class ShopListResponseCallback extends ResponseCallback<ChangeshoplistResponse> {

	final ChangeRecordFragment fragment;

	ShopListResponseCallback(ChangeRecordFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ChangeshoplistResponse response)
	{
		fragment.handleResponse(response, fragment.type);
	}

}
