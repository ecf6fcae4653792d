/*
 * Wraps a list of Contract entities that the @JsonField annotation ties to the response's data
 * key.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Contract;

import json.JsonField;

import java.util.List;

public class ContractManageResponse extends BaseResponse {
    @JsonField(name = "data")
    private List<Contract> contracts;

    public List<Contract> getContracts() {
        return contracts;
    }

    /**
     * Only the contract list decides the result: a null or empty list counts as no data, and the
     * inherited check is never consulted.
     */
    @Override
    public boolean isNoData() {
        return (contracts == null || contracts.size() == 0);
    }
}
