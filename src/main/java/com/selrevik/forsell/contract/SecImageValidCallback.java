/*
 * On a successful image-validation reply from CreatEleccontractSecActivity, moves on to
 * CreatContractBeaconActivity with the add request and any loaded contract. Otherwise it toasts
 * the server message or a retry fallback.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.ContractImageValidResponse;

import network.ResponseCallback;

class SecImageValidCallback extends ResponseCallback<ContractImageValidResponse> {

    final CreatEleccontractSecActivity activity;

    SecImageValidCallback(CreatEleccontractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractImageValidResponse response) {
        // Closed first so that no outcome leaves the dialog showing.
        activity.dismissProgressDialog();

        String msg = null;
        if (response != null) {
            if ("0".equals(response.getCode())) {
                Intent intent = new Intent(activity, CreatContractBeaconActivity.class);
                intent.putExtra("req", activity.addRequest);
                // When contract is null the beacon screen receives no "detail" extra at all,
                // rather than a null one.
                if (activity.contract != null) {
                    intent.putExtra("detail", activity.contract);
                }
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
