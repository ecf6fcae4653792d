/*
 * Wraps a single contract id for the "api/contractchange/beaconcount" command; the id stays null
 * until setContract_id is called.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractChangeBeaconCountRequest extends BaseRequest{

	public ContractChangeBeaconCountRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contractchange/beaconcount";
    }
    
    @JsonList
	private String contract_id;

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
}
