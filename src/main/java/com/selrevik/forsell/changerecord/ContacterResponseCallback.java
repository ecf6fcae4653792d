/*
 * Hands a contact change-list response to the owning fragment's handleResponse, along with the
 * fragment's type as read when the response arrives.
 */
package com.selrevik.forsell.changerecord;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.ChangeContacterListResponse;

class ContacterResponseCallback extends ResponseCallback<ChangeContacterListResponse> {

	final ChangeRecordFragment fragment;

	ContacterResponseCallback(ChangeRecordFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ChangeContacterListResponse response)
	{
		fragment.handleResponse(response, fragment.type);
	}

}
