package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.response.ContractDetailsResponse;

import network.ResponseCallback;

/**
 * Only code "0" shows content and binds the contract. Other codes show the error state, and a null
 * response leaves the screen unchanged.
 */
class ContractDetailInfoCallback extends ResponseCallback<ContractDetailsResponse> {
	final ContractDetailActivity activity;

	ContractDetailInfoCallback(ContractDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ContractDetailsResponse contractDetailsResponse) {
		if (contractDetailsResponse != null) {
			String code1 = contractDetailsResponse.getCode();
			if ("0".equals(code1)) {
				activity.showContent();
				activity.showContract(contractDetailsResponse.getContract());
			} else {
				activity.showErrorState();
			}
		}
	}
}
