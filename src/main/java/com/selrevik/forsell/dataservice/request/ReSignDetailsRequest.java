/*
 * Pairs old_contract_id with merchant_id under the resign-details command path. Each is filled by
 * a separate setter and is null until set.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * Only a Context constructor exists, so this request cannot be built without a Context.
 */
public class ReSignDetailsRequest extends BaseRequest {
    public ReSignDetailsRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/contract/resigndetails";
    }

    @JsonList
    private String old_contract_id;

    @JsonList
    private String merchant_id;

    public void setOld_contract_id(String old_contract_id) {
        this.old_contract_id = old_contract_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }
}
