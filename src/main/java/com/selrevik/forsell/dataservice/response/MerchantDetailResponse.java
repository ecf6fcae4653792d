/*
 * Holds one Merchant entity tied to data. getMerchant returns it as is, which may be null.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Merchant;

import json.JsonField;

public class MerchantDetailResponse extends BaseResponse {
    @JsonField(name = "data")
    private Merchant merchant;

    public Merchant getMerchant() {
        return merchant;
    }
}
