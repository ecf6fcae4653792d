/*
 * Exposes the single Changed record held in the data field.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Changed;

public class ContractChangeDetailResponse extends BaseResponse {

	private Changed data;

	public Changed getData() {
		return data;
	}

}
