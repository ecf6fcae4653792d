package com.selrevik.forsell.contract;

import android.content.Intent;

import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.response.ContractDetailsResponse;

import network.ResponseCallback;

/**
 * Only code "0" shows content and binds the contract. Other codes show the error state, and a null
 * response leaves the screen unchanged. A contract whose images hold no contract list was made with
 * the earlier electronic or paper forms, so the screen of its form opens in place of this one.
 */
class ContractDetailInfoCallback extends ResponseCallback<ContractDetailsResponse> {
	final ContractDetailActivity activity;

	ContractDetailInfoCallback(ContractDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ContractDetailsResponse contractDetailsResponse) {
		if (contractDetailsResponse != null) {
			String code = contractDetailsResponse.getCode();
			Contract contract = contractDetailsResponse.getContract();
			if ("0".equals(code) && contract != null
					&& (contract.getImages() == null || contract.getImages().getContractlist() == null)) {
				Intent intent = new Intent(activity, "2".equals(contract.getContract_type())
						? ContractMallDetailActivity.class : ContractElecDetailActivity.class);
				intent.putExtra("contract_id", contract.getBase_contract_id());
				activity.startActivity(intent);
				activity.finish();
			} else if ("0".equals(code)) {
				activity.showContent();
				activity.showContract(contractDetailsResponse.getContract());
			} else {
				activity.showErrorState();
			}
		}
	}
}
