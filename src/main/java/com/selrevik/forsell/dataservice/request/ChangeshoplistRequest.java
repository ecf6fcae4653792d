/*
 * Lists shop changes for a contract by page; unlike the change-list base, it sets no default page
 * index, so an unset page index stays null.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ChangeshoplistRequest extends BaseRequest {
	@JsonList
	private String contract_id;
	@JsonList
	private String page_index;

	public ChangeshoplistRequest() {
		super();
	}

	public ChangeshoplistRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/changeshop/list";
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}
}
