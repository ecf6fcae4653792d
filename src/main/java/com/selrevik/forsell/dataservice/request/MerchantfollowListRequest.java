/*
 * Request for a merchant's follow-up records one page at a time; the page field is named
 * page_index here, not pageindex as in the other list requests, and getCmd returns the follow list
 * path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantfollowListRequest extends BaseRequest {
    //商家id
    @JsonList
    private String merchant_id;
    //页码
    @JsonList
    private String page_index;

    public MerchantfollowListRequest(){
        super();
    }

    public MerchantfollowListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/merchantfollow/list";
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }
}
