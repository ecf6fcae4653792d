/*
 * Pages through shops tied to a contract, optionally filtered by shop_name. pageindex defaults to
 * "1", while contract_id and shop_name stay null until set.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class SupplierShopListRequest extends BaseRequest {
    public SupplierShopListRequest() {
    }

    public SupplierShopListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/supplier/shop_list";
    }

    //商家合同id
    @JsonList
    private String contract_id;
    //页码
    @JsonList
    private String pageindex = "1";
    //门店名称
    @JsonList
    private String shop_name;

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    /**
     * Page numbers are Strings, so page 2 is passed as "2", and this class does no parsing or
     * range check.
     */
    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
