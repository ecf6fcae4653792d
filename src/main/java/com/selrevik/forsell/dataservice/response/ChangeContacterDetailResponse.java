/*
 * Exposes the single changed contact record from the data field.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.ChangedContacter;

public class ChangeContacterDetailResponse extends BaseResponse {

	private ChangedContacter data;

	public ChangedContacter getData() {
		return data;
	}
	
}
