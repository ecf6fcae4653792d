/*
 * Exposes a list of contracts from the reply.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Contract;

import json.JsonField;

import java.util.List;

public class ContractListResponse extends BaseResponse{
	
	@JsonField(name = "data")
	private List<Contract> contracts;

	public List<Contract> getContracts() {
		return contracts;
	}

	/**
	 * Ignores the base flag entirely: the result is empty only for a null or zero-length list.
	 */
	@Override
	public boolean isNoData() {
		return contracts == null || contracts.size() == 0;
	}
	
}
