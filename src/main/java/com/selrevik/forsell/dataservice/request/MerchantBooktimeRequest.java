/*
 * Request that sets a booking time for a merchant, given the merchant id and the time as strings;
 * the time format is whatever the caller passes, and construction needs a Context.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantBooktimeRequest extends BaseRequest {

    //商家id
    @JsonList
    private String id;
    //预约时间
    @JsonList
    private String booktime;

    @Override
    public String getCmd() {
        return "api/merchant/booktime";
    }

    public MerchantBooktimeRequest(Context context) {
        super(context);
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setBooktime(String booktime) {
        this.booktime = booktime;
    }
}
