/*
 * Queries beacons by a shop name or code and a contract id, one page at a time. The page index has
 * no default here, unlike in the change-list requests, so callers set it through setPageindex.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * 蓝牙设备查询
 * 
 */

public class BeaconsListRequest extends BaseRequest {

	@JsonList
	private String shopnameorcode;
	@JsonList
	private String contractid;
	@JsonList
	private String pageindex;

	public BeaconsListRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/beacon/beaconslist";
	}

	public void setShopnameorcode(String shopnameorcode) {
		this.shopnameorcode = shopnameorcode;
	}

	public void setContractid(String contractid) {
		this.contractid = contractid;
	}

	public void setPageindex(String pageindex) {
		this.pageindex = pageindex;
	}
}
