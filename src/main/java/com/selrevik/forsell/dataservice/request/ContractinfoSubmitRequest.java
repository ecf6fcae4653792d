/*
 * Request that submits an existing contract by its id; construction works with or without a
 * Context, and the contract id is the only payload field declared here.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractinfoSubmitRequest extends BaseRequest {

    //合同id
    @JsonList
    private String contract_id;

    public ContractinfoSubmitRequest() {
        super();
    }

    @Override
    public String getCmd() {
        return "api/contractinfo/submit";
    }

    public ContractinfoSubmitRequest(Context context) {
        super(context);
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }
}
