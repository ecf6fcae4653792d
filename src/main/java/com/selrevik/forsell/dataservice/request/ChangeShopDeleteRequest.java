/*
 * Sends a contract id under the extra_contract_id name and a list of shop ids to the shop delete
 * command; this is the same pair of fields the shop-add request uses.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

import java.util.List;

public class ChangeShopDeleteRequest extends BaseRequest {
	@JsonList
	private String extra_contract_id;
	@JsonList
	private List<String> shop_id;

	public ChangeShopDeleteRequest() {
		super();
	}

	public ChangeShopDeleteRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/changeshop/shopdelete";
	}

	public void setExtra_contract_id(String extra_contract_id) {
		this.extra_contract_id = extra_contract_id;
	}

	public void setShop_id(List<String> shop_id) {
		this.shop_id = shop_id;
	}

}
