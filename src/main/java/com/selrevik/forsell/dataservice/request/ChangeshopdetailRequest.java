/*
 * Fetches one shop change by its change id; it declares its own change-id field rather than
 * extending the change-detail base.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ChangeshopdetailRequest extends BaseRequest {
	@JsonList
	private String change_id;

	public ChangeshopdetailRequest() {
		super();
	}

	public ChangeshopdetailRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/changeshop/detail";
	}

	public void setChange_id(String change_id) {
		this.change_id = change_id;
	}

}
