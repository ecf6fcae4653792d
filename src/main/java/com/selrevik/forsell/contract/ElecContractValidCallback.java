/*
 * On a successful validation reply, opens CreatEleccontractSecActivity carrying the request and,
 * when present, the loaded contract. Failures toast the server message or a retry fallback.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.ContractBaseValidResponse;

import network.ResponseCallback;

class ElecContractValidCallback extends ResponseCallback<ContractBaseValidResponse> {

    final CreatEleccontractActivity activity;

    ElecContractValidCallback(CreatEleccontractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractBaseValidResponse response) {
        activity.dismissProgressDialog();

        String msg = null;
        if (response != null) {
            if ("0".equals(response.getCode())) {
                Intent intent = new Intent(activity, CreatEleccontractSecActivity.class);
                intent.putExtra("req", activity.request);
                // With no contract loaded, the "detail" extra is left out entirely rather than
                // sent as null.
                if (activity.contract != null) {
                    intent.putExtra("detail", activity.contract);
                }
                // Request code 0 lets this activity receive the second page's result.
                activity.startActivityForResult(intent, 0);
                return;
            } else {
                msg = response.getMsg();
            }
        }

        if (TextUtils.isEmpty(msg)) msg = "网络连接失败，请稍后重试";

        activity.showToast(msg);
    }
}
