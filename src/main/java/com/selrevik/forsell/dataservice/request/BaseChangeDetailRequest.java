/*
 * Adds a change id to the base fields for the change-detail calls; subclasses override getCmd to
 * name their endpoint.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class BaseChangeDetailRequest extends BaseRequest {

	@JsonList
	private String change_id;

	public BaseChangeDetailRequest() {
		super();
	}

	public BaseChangeDetailRequest(Context context) {
		super(context);
	}

	public void setChange_id(String change_id) {
		this.change_id = change_id;
	}

}
