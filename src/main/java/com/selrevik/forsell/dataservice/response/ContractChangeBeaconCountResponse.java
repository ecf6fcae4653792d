/*
 * Reads two beacon counts as strings from the data map. Both are null, not "", when the map or the
 * key is missing.
 */
package com.selrevik.forsell.dataservice.response;

import java.util.Map;

public class ContractChangeBeaconCountResponse extends BaseResponse {

	private Map<String, String> data;

	public String getContract_beacon_num() {// "可用",
		return data != null ? data.get("contract_beacon_num") : null;
	}

	public String getContract_beacon_use_num() {// "已用"
		return data != null ? data.get("contract_beacon_use_num") : null;
	}
}
