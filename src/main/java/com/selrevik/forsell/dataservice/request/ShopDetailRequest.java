/*
 * Asks for one shop's detail by shop_id, its only parameter, under a fixed command path. The
 * constructor requires a Context.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ShopDetailRequest extends BaseRequest {
    public ShopDetailRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/shop/detail";
    }

    @JsonList
    private String shop_id;

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
