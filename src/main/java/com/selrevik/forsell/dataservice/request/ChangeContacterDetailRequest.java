/*
 * Fetches one contact change by the inherited change id; only getCmd differs from the other detail
 * requests.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

public class ChangeContacterDetailRequest extends BaseChangeDetailRequest {

	@Override
	public String getCmd() {
		return "api/change/contacterdetail";
	}

	public ChangeContacterDetailRequest() {
		super();
	}

	public ChangeContacterDetailRequest(Context context) {
		super(context);
	}
}
