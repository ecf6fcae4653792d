/*
 * Exposes the single changed merchant record held in the data field.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.ChangedMerchant;

public class ChangeMerchantDetailResponse extends BaseResponse {

	private ChangedMerchant data;

	public ChangedMerchant getData() {
		return data;
	}
	
}
