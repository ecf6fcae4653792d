/*
 * Handles the validation reply for the first step of CreatContractActivity. On code "0" it hides
 * the first view and moves to either the type step or the contract-info step. On failure it toasts
 * the server message or a retry fallback.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.forsell.dataservice.response.ContractBaseValidResponse;

import network.ResponseCallback;

class CreatContractValidCallback extends ResponseCallback<ContractBaseValidResponse> {

    final CreatContractActivity activity;

    CreatContractValidCallback(CreatContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractBaseValidResponse response) {
        // Dismissed before branching, so the dialog closes on both success and failure.
        activity.dismissProgressDialog();

        String msg = null;
        if (response != null) {
            if ("0".equals(response.getCode())) {
                activity.firstView.setVisibility(View.GONE);
                // With no contract type chosen yet the type step comes next; a type already known
                // (a re-sign) goes straight to the contract info.
                if (TextUtils.isEmpty(activity.createRequest.getContract_type())) {
                    activity.secondView.setVisibility(View.VISIBLE);

                    activity.setStep(2);

                    return;
                }
                activity.thirdView.setVisibility(View.VISIBLE);
                activity.setContractInfoStep();
                return;
            } else {
                msg = response.getMsg();
            }
        }

        // Covers a null reply and also a non-"0" reply whose message is empty.
        if (TextUtils.isEmpty(msg)) msg = "网络连接失败，请稍后重试";

        activity.showToast(msg);
    }
}
