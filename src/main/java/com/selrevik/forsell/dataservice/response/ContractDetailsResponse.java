/*
 * Exposes the single Contract held in a field whose annotation names it data.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Contract;

import json.JsonField;

public class ContractDetailsResponse extends BaseResponse {

	@JsonField(name = "data")
	private Contract contract;

	public Contract getContract() {
		return contract;
	}
	
}
