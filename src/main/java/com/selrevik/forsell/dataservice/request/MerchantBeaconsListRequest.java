/*
 * Request for the beacons of a merchant, optionally tied to an old contract id; it can only be
 * built with a Context, and getCmd returns a path under api/contract.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantBeaconsListRequest extends BaseRequest {
    //老合同id
    @JsonList
    private String old_contract_id;
    //商家id
    @JsonList
    private String merchant_id;


    @Override
    public String getCmd() {
        return "api/contract/merchantbeaconslist";
    }

    public void setOld_contract_id(String old_contract_id) {
        this.old_contract_id = old_contract_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public MerchantBeaconsListRequest(Context context) {
        super(context);
    }
}
