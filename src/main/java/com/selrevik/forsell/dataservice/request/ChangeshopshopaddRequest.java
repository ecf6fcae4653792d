/*
 * Adds shops to a shop change, sending a contract id named extra_contract_id and a list of shop
 * ids. The list reference is kept as passed, so any change made to it before sending is sent too.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

import java.util.List;

public class ChangeshopshopaddRequest extends BaseRequest {
	@JsonList
	private String extra_contract_id;
	@JsonList
	private List<String> shop_id;

	public ChangeshopshopaddRequest() {
		super();
	}

	public ChangeshopshopaddRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/changeshop/shopadd";
	}

	public void setExtra_contract_id(String extra_contract_id) {
		this.extra_contract_id = extra_contract_id;
	}

	public void setShop_id(List<String> shop_id) {
		this.shop_id = shop_id;
	}

}
