/*
 * Request for the contract-merchant list, one page at a time: the caller sets the page index as a
 * string and getCmd supplies the fixed command path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ContractMerchantListRequest extends BaseRequest {
    //页码
    @JsonList
    private String pageindex;

    @Override
    public String getCmd() {
        return "api/merchant/contractmerchantlist";
    }

    public ContractMerchantListRequest(Context context) {
        super(context);
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }
}
