/*
 * Applies a contract-details response to ContractMallDetailActivity: code "0" shows the content
 * and binds the contract, other codes show the error state, and a null response changes nothing.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.response.ContractDetailsResponse;

import network.ResponseCallback;

class ContractMallDetailCallback extends ResponseCallback<ContractDetailsResponse> {
	final ContractMallDetailActivity activity;

	ContractMallDetailCallback(ContractMallDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ContractDetailsResponse response) {
		if (response != null) {
			String code = response.getCode();
			if ("0".equals(code)) {
				activity.showContent();
				activity.bindContract(response.getContract());
			} else {
				activity.showErrorState();
			}
		}
	}
}
