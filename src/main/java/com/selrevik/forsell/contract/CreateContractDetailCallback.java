/*
 * Fills CreatContractActivity's form from an existing contract when the details request returns
 * code "0". The progress dialog is dismissed first on every outcome. A null response or any other
 * code leaves the form as it was and shows no message.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.response.ContractDetailsResponse;

import network.ResponseCallback;

class CreateContractDetailCallback extends ResponseCallback<ContractDetailsResponse> {
	final CreatContractActivity activity;
	
	CreateContractDetailCallback(CreatContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ContractDetailsResponse contractDetailsResponse) {
		activity.dismissProgressDialog();
		if (contractDetailsResponse != null) {
			String code = contractDetailsResponse.getCode();
			if ("0".equals(code)) {
				activity.fillContract(contractDetailsResponse.getContract());
			}
		}
	}
}
