/*
 * Handles the submit-for-review reply in ContractSucessActivity. On code "0" it hides the
 * add-beacon and submit buttons and replaces both text lines with fixed success texts. Otherwise
 * it toasts the server message, or fixed fallback text when that message is empty or the response
 * is null.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.forsell.dataservice.response.ContractinfoSubmitResponse;

import network.ResponseCallback;

class ContractSuccessCallback extends ResponseCallback<ContractinfoSubmitResponse> {
	final ContractSucessActivity activity;
	
	ContractSuccessCallback(ContractSucessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ContractinfoSubmitResponse contractinfoSubmitResponse) {
		// Dismissed first, so the progress dialog closes on every outcome.
		activity.dismissProgressDialog();
		String errMsg = "";
		if (contractinfoSubmitResponse != null) {
			String code = contractinfoSubmitResponse.getCode();
			if ("0".equals(code)) {
				activity.addBeaconButton.setVisibility(View.GONE);
				activity.commitVerifyButton.setVisibility(View.GONE);
				activity.firstTxt.setText("合同提交审核成功");
				activity.secondTxt.setText("等待合同审核，审核通过合同正式生效");
				// Returning here skips the toast, which is shown only on failure.
				return;
			} else {
				errMsg = contractinfoSubmitResponse.getMsg();
			}
		}
		if (TextUtils.isEmpty(errMsg)) errMsg = "网络连接失败，请稍后重试";
		activity.showToast(errMsg);
	}
}
