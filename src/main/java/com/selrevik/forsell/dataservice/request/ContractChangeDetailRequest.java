/*
 * Wraps one change id for the "api/contractchange/detail" command; setChange_id is its only way
 * in, and the id stays null until it is called.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractChangeDetailRequest extends BaseRequest{

	public ContractChangeDetailRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contractchange/detail";
    }
	
    @JsonList
	private String change_id;

	public void setChange_id(String change_id) {
		this.change_id = change_id;
	}
}
