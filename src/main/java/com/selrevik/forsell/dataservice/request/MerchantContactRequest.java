/*
 * Request for a merchant's contacts in pages, built from a merchant id, a page size and a page
 * index; all three are strings with no defaults, so unset ones stay null.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantContactRequest extends BaseRequest {
    //商家id
    @JsonList
    private String id;
    //每页条数
    @JsonList
    private String pagesize;
    //页码
    @JsonList
    private String pageindex;

    @Override
    public String getCmd() {
        return "api/merchant/contact";
    }

    public MerchantContactRequest(Context context) {
        super(context);
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }
}
