/*
 * Holds three plain strings for the "api/contractchange/list" command: a change type, a page index
 * and a contract id, each set independently.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractChangeListRequest extends BaseRequest{

	public ContractChangeListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contractchange/list";
    }
    
    @JsonList
	private String change_type;
    /**
     * Kept as a string, so no bounds or numeric check happens here.
     */
    @JsonList
	private String page_index;
    @JsonList
	private String contract_id;

	public void setChange_type(String change_type) {
		this.change_type = change_type;
	}
	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	
	
}
