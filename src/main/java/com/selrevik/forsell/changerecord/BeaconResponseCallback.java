/*
 * Hands a beacon change-list response to the owning fragment's handleResponse, along with the
 * fragment's type as read when the response arrives.
 */
package com.selrevik.forsell.changerecord;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.ChangeBeaconListResponse;

class BeaconResponseCallback extends ResponseCallback<ChangeBeaconListResponse> {

	final ChangeRecordFragment fragment;

	BeaconResponseCallback(ChangeRecordFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ChangeBeaconListResponse response)
	{
		fragment.handleResponse(response, fragment.type);
	}

}
