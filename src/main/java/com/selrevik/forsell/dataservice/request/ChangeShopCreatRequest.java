/*
 * Starts a shop change for a contract by sending only the contract id, with the base fields, to
 * the changeshop create command.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ChangeShopCreatRequest extends BaseRequest {
	@JsonList
	private String contract_id;

	public ChangeShopCreatRequest() {
		super();
	}

	public ChangeShopCreatRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/changeshop/create";
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

}
