/*
 * Exposes the single changed beacon record held in the data field.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.ChangedBeacon;

public class ChangeBeaconDetailResponse extends BaseResponse {

	private ChangedBeacon data;

	public ChangedBeacon getData() {
		return data;
	}
	
}
