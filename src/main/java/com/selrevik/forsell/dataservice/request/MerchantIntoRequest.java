/*
 * Request tied to a single merchant id under the into path; only a Context constructor exists, and
 * the id is set afterwards.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantIntoRequest extends BaseRequest {
    //商家id
    @JsonList
    private String id;

    @Override
    public String getCmd() {
        return "api/merchant/into";
    }

    public MerchantIntoRequest(Context context) {
        super(context);
    }


    public void setId(String id) {
        this.id = id;
    }
}
