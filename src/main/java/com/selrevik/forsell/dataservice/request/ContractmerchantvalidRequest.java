/*
 * Request that asks the server to validate a merchant for a contract, pairing an optional base
 * contract id with a Merchant object; getCmd returns the contractv6 validation path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Merchant;

import json.JsonList;

public class ContractmerchantvalidRequest extends BaseRequest {
    //老合同id
    @JsonList
    private String base_contract_id;
    //商家
    @JsonList
    private Merchant merchant;

    @Override
    public String getCmd() {
        return "api/contractv6/contract_merchant_valid";
    }

    public ContractmerchantvalidRequest() {
        super();
    }

    public ContractmerchantvalidRequest(Context context) {
        super(context);
    }

    public void setBase_contract_id(String base_contract_id) {
        this.base_contract_id = base_contract_id;
    }

    /**
     * Keeps the caller's Merchant reference, so changes made to that object afterwards show up in
     * this request.
     */
    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }
}
