/*
 * Has the same shape as ContractChangeBeaconAddRequest, a contract id plus a Beacon list, but
 * names the "api/contractchange/beaconupdate" command.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Beacon;

import json.JsonList;

import java.util.List;

public class ContractChangeBeaconUpdateRequest extends BaseRequest{

	public ContractChangeBeaconUpdateRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contractchange/beaconupdate";
    }
	
	@JsonList
	private String contract_id;
	 /**
	  * Kept by reference, and null if never set.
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
