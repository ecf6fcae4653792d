/*
 * Holds a merchant list tied to data and a totalcount string returned unparsed, and lets the list
 * decide emptiness first.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Merchant;

import json.JsonField;

import java.util.List;

public class MerchantListResponse extends BaseResponse {

    private String totalcount;

    @JsonField(name = "data")
    private List<Merchant> merchants;

    public String getTotalcount() {
        return totalcount;
    }

    public List<Merchant> getMerchants() {
        return merchants;
    }

    /**
     * A null or empty merchant list means no data. Only a non-empty list defers to the inherited
     * check.
     */
    @Override
    public boolean isNoData() {
        return (merchants == null || merchants.size() == 0) || super.isNoData();
    }
}
