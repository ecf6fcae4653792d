/*
 * Carries a contract id and a list of Beacon entries for the "api/contractchange/beaconadd"
 * command, filled only through its two setters.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Beacon;

import json.JsonList;

import java.util.List;

public class ContractChangeBeaconAddRequest extends BaseRequest{

	public ContractChangeBeaconAddRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contractchange/beaconadd";
    }
	
    @JsonList
	private String contract_id;
    
    /**
     * Stored by reference, so the caller's list and this field are the same object.
     */
    @JsonList
    private List<Beacon> list;

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setList(List<Beacon> list) {
		this.list = list;
	}
}
