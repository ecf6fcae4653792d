/*
 * Returns the new base contract id from the data map, or "" when the map is absent.
 */
package com.selrevik.forsell.dataservice.response;

import java.util.Map;

public class ContractCreateResponse extends BaseResponse {

	private Map<String, String> data;

	public String getBase_contract_id() {
		return data != null ? data.get("base_contract_id") : "";
	}
	
	
	
}
