/*
 * Lists beacon changes for a contract, inheriting the contract id and a page index that starts at
 * "1".
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

public class ChangeBeaconListRequest extends BaseChangeListRequest {

	public ChangeBeaconListRequest() {
		super();
	}

	public ChangeBeaconListRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/change/beaconlist";
	}

}
