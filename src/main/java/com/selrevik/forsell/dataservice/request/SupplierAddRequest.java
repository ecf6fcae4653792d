/*
 * Links shops to a contract and merchant under a fixed command path. shop_id holds a list of shop
 * ids, while contract_id and merchant_id are single Strings.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

import java.util.List;

public class SupplierAddRequest extends BaseRequest {
    public SupplierAddRequest() {
    }

    public SupplierAddRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/supplier/add";
    }

    //门店id
    @JsonList
    private List<String> shop_id;

    //合同id
    @JsonList
    private String contract_id;

    //商家id
    @JsonList
    private String merchant_id;

    /**
     * This setter writes contract_id and is the only way to set that field.
     */
    public void setCotnract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    /**
     * Stores the caller's list reference, so later changes to that list appear in this request.
     */
    public void setShop_id(List<String> shop_id) {
        this.shop_id = shop_id;
    }
}
