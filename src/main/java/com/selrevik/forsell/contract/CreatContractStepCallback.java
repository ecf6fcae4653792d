/*
 * Callback for one step check of CreatContractActivity. It drives the activity's views and step
 * counter directly through their package-visible fields.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.forsell.dataservice.response.ContractBaseValidResponse;

import network.ResponseCallback;

/**
 * Handles the step validation reply; on code "0" it moves the screen to the image step and sets the step
 * to 4.
 */
class CreatContractStepCallback extends ResponseCallback<ContractBaseValidResponse> {

    final CreatContractActivity activity;

    CreatContractStepCallback(CreatContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractBaseValidResponse response) {
        // Runs before any branch, so the dialog closes whether the step passed or failed.
        activity.dismissProgressDialog();

        String msg = null;
        if (response != null) {
            if ("0".equals(response.getCode())) {
                activity.thirdView.setVisibility(View.GONE);
                activity.fourView.setVisibility(View.VISIBLE);
                // initImageGrid is called on each successful reply, so the grid is prepared by the
                // time the image step shows.
                activity.initImageGrid();
                activity.setStep(4);
                return;
            } else {
                msg = response.getMsg();
            }
        }

        // A missing reply or an empty server message shows the retry fallback instead.
        if (TextUtils.isEmpty(msg)) msg = "网络连接失败，请稍后重试";

        activity.showToast(msg);
    }
}
