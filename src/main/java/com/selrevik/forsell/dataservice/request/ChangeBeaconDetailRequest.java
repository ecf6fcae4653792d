/*
 * Fetches one beacon change by the change id inherited from its parent, and sends it to the
 * beacon-detail command.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

public class ChangeBeaconDetailRequest extends BaseChangeDetailRequest {

	@Override
	public String getCmd() {
		return "api/change/beacondetail";
	}

	public ChangeBeaconDetailRequest() {
		super();
	}

	public ChangeBeaconDetailRequest(Context context) {
		super(context);
	}
}
