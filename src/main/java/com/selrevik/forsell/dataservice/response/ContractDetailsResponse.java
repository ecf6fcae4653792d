package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Contract;

import j.b_2;

/**
 * The contract is read from the JSON key "data".
 */
public class ContractDetailsResponse extends BaseResponse {

	@b_2(a = "data")
	private Contract contract;

	public Contract getContract() {
		return contract;
	}
	
}
