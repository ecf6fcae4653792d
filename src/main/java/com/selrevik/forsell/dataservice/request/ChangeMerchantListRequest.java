/*
 * Lists merchant changes for a contract, inheriting the contract id and a page index that starts
 * at "1".
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

public class ChangeMerchantListRequest extends BaseChangeListRequest {

	public ChangeMerchantListRequest() {
		super();
	}

	public ChangeMerchantListRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/change/merchantlist";
	}
}
