/*
 * Handles a contract-details response for ContractActivity: code "0" shows the content and binds
 * the contract, and any other code shows the error state.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.response.ContractDetailsResponse;

import network.ResponseCallback;

class ContractActivityDetailCallback extends ResponseCallback<ContractDetailsResponse> {
	final ContractActivity activity;

	ContractActivityDetailCallback(ContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ContractDetailsResponse contractDetailsResponse) {
		// A null response changes nothing on screen, so whatever state was showing stays as it
		// was.
		if (contractDetailsResponse != null) {
			String code = contractDetailsResponse.getCode();
			if ("0".equals(code)) {
				activity.showContent();
				activity.showContract(contractDetailsResponse.getContract());
			} else {
				activity.showErrorState();
			}
		}
	}
}
