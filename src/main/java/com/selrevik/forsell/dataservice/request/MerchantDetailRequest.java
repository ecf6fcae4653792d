/*
 * Request for one merchant's details by merchant id; it needs a Context to construct, and getCmd
 * returns the detail path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantDetailRequest extends BaseRequest {
    //商家id
    @JsonList
    private String id;

    @Override
    public String getCmd() {
        return "api/merchant/detail";
    }

    public MerchantDetailRequest(Context context) {
        super(context);
    }

    public void setId(String id) {
        this.id = id;
    }
}
