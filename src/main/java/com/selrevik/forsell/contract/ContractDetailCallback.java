/*
 * Passes the contract from a successful ("0") detail response to
 * CreatMallcontractActivity.fillContract; null or failed responses are ignored silently, and no
 * progress dialog is touched.
 */
package com.selrevik.forsell.contract;

import network.ResponseCallback;
import com.selrevik.forsell.dataservice.response.ContractDetailsResponse;

class ContractDetailCallback extends ResponseCallback<ContractDetailsResponse> {
    final CreatMallcontractActivity activity;

    ContractDetailCallback(CreatMallcontractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractDetailsResponse response) {
        if (response != null) {
            if ("0".equals(response.getCode())) {
                activity.fillContract(response
                        .getContract());
            }
        }
    }
}
