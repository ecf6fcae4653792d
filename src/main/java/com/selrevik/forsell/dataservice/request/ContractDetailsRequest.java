/*
 * Wraps a base contract id for the "api/contractv6/detail" command; the id is set through
 * setBase_contract_id and stays null until then.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractDetailsRequest extends BaseRequest{

	public ContractDetailsRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contractv6/detail";
    }
	
	@JsonList
    private String base_contract_id;
	
	public void setBase_contract_id(String base_contract_id) {
		this.base_contract_id = base_contract_id;
	}

}
