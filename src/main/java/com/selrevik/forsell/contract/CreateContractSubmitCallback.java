/*
 * Handles the create-contract response for CreatContractActivity. It clears the submitting flag
 * and dismisses the progress dialog before checking the result. Code "0" opens AddVenderActivity
 * for a result, and any other outcome shows a toast with the server message or fixed fallback
 * text.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.ContractCreateResponse;

import network.ResponseCallback;

class CreateContractSubmitCallback extends ResponseCallback<ContractCreateResponse> {
	final CreatContractActivity activity;
	
	CreateContractSubmitCallback(CreatContractActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onResponse(ContractCreateResponse contractCreateResponse) {
		activity.submitting = false;
		activity.dismissProgressDialog();
		String errMsg = "";
		if (contractCreateResponse != null) {
			String code = contractCreateResponse.getCode();
			if ("0".equals(code)) {
				// The next screen receives the contract type, the new base contract id from the
				// response and the merchant id under the keys contract_type, contractid and
				// merchantid. Request code 1 identifies its result when it returns.
				Intent i = new Intent(activity, AddVenderActivity.class);
				i.putExtra("contract_type", activity.createRequest.getContract_type());
				i.putExtra("contractid", contractCreateResponse.getBase_contract_id());
				i.putExtra("merchantid", activity.merchantInfo.getMerchant_id());
				activity.startActivityForResult(i, 1);
				return;
			} else {
				errMsg = contractCreateResponse.getMsg();
			}
		}
		if (TextUtils.isEmpty(errMsg)) errMsg = "网络连接失败";
		activity.showToast(errMsg);
	}
}
