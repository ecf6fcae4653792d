/*
 * Request for one merchant contact's details; the contact id is kept in contacter_id, but its
 * @JsonField annotation gives it the name id.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonField;
import json.JsonList;

public class MerchantContactDetailRequest extends BaseRequest {

    //负责人ID
    @JsonList
    @JsonField(name="id")
    private String contacter_id;

    @Override
    public String getCmd() {
        return "api/merchant/contactdetail";
    }

    public MerchantContactDetailRequest(Context context) {
        super(context);
    }


    public void setContacter_id(String contacter_id) {
        this.contacter_id = contacter_id;
    }


}
