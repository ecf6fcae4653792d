/*
 * Shared parent for the change-list calls, adding a contract id and a page index to the base
 * fields.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class BaseChangeListRequest extends BaseRequest {
	@JsonList
	private String contract_id;
	@JsonList
	private String page_index;

	/**
	 * Both constructors start paging at "1", so a caller that never sets a page index asks for the
	 * first page.
	 */
	public BaseChangeListRequest() {
		super();
		page_index = "1";
	}

	public BaseChangeListRequest(Context context) {
		super(context);
		page_index = "1";
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}

}
