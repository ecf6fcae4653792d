/*
 * Sends a beacon code, a merchant id and an old contract id, each set by its own setter, with the
 * base fields to the beacon check-code command; any field left unset stays null.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * 蓝牙设备校验
 */

public class BeaconCheckCodeRequest extends BaseRequest {
	@JsonList
	private String beacons_code;
	@JsonList
	private String merchant_id;
	@JsonList
	private String old_contract_id;

	public BeaconCheckCodeRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/beacon/checkcode";
	}

	public void setBeacons_code(String beacons_code) {
		this.beacons_code = beacons_code;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public void setOld_contract_id(String old_contract_id) {
		this.old_contract_id = old_contract_id;
	}
}
