/*
 * Lists contact changes for a contract, paging from "1" unless the caller sets another page index.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

public class ChangeContacterListRequest extends BaseChangeListRequest {

	public ChangeContacterListRequest() {
		super();
	}

	public ChangeContacterListRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/change/contacterlist";
	}
}
