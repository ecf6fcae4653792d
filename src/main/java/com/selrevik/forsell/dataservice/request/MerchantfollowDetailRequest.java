/*
 * Request for the details of one merchant follow-up record, identified by its id; it can be built
 * with or without a Context, and getCmd returns the detail path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantfollowDetailRequest extends BaseRequest {
    //商家跟进ID
    @JsonList
    private String id;


    public MerchantfollowDetailRequest(){
        super();
    }

    public MerchantfollowDetailRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/merchantfollow/detail";
    }

    public void setId(String id) {
        this.id = id;
    }
}
