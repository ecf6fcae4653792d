/*
 * Exposes the single changed shop record held in the data field.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.ChangedShop;

public class ChangeshopdetailResponse extends BaseResponse {

	private  ChangedShop data;
	
	public  ChangedShop getData() {
		return data;
	}
}
