/*
 * Reads two counts as strings from a flat map. Each getter gives an empty string when the map is
 * absent and null when the key is missing.
 */
package com.selrevik.forsell.dataservice.response;

import java.util.Map;

public class AccountUserCenterResponse extends BaseResponse {

	private Map<String, String> data;

	public String getMerchant_count() {
		return data != null ? data.get("merchant_count") : "";
	}

	public String getContract_count() {
		return data != null ? data.get("contract_count") : "";
	}
}
