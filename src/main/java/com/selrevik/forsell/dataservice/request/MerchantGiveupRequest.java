/*
 * Request that gives up a merchant, identified by its id; construction needs a Context, and getCmd
 * returns the giveup path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantGiveupRequest extends BaseRequest {

    //商家id
    @JsonList
    private String id;

    @Override
    public String getCmd() {
        return "api/merchant/giveup";
    }

    public MerchantGiveupRequest(Context context) {
        super(context);
    }


    public void setId(String id) {
        this.id = id;
    }
}
