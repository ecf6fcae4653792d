/*
 * Request that cancels one contract, identified by the id passed to setContractid; it can be built
 * with or without a Context, and getCmd returns its fixed command path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractinfoCancelRequest extends BaseRequest {
    //合同id
    @JsonList
    private String contractid;

    @Override
    public String getCmd() {
        return "api/contractinfo/cancel";
    }

    public ContractinfoCancelRequest() {
        super();
    }

    public ContractinfoCancelRequest(Context context) {
        super(context);
    }

    public void setContractid(String contractid) {
        this.contractid = contractid;
    }
}
