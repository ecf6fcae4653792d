/*
 * Fills CreatEleccontractActivity with the contract details when the server answers with code "0".
 * A null or failed reply is ignored silently, with no toast and no change to the progress dialog.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.response.ContractDetailsResponse;

import network.ResponseCallback;

class ElecContractDetailsCallback extends ResponseCallback<ContractDetailsResponse> {

    final CreatEleccontractActivity activity;

    ElecContractDetailsCallback(CreatEleccontractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractDetailsResponse response) {
        if (response == null) return;
        if ("0".equals(response.getCode())) {
            activity.fillContract(response.getContract());
        }
    }
}
