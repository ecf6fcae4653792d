/*
 * Fetches one merchant change by the inherited change id, and differs from the other detail
 * requests only in getCmd.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

public class ChangeMerchantDetailRequest extends BaseChangeDetailRequest {

	public ChangeMerchantDetailRequest() {
		super();
	}

	public ChangeMerchantDetailRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/change/merchantdetail";
	}
}
