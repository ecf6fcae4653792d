/*
 * After the base contract data passes the server check, it opens CreatMallcontractSecActivity for
 * a result with the pending addRequest and, if one was loaded, the existing contract as "detail".
 * Any other outcome shows the server message or a fixed fallback text.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import network.ResponseCallback;
import com.selrevik.forsell.dataservice.response.ContractBaseValidResponse;

class MallContractValidCallback extends ResponseCallback<ContractBaseValidResponse> {
    final CreatMallcontractActivity activity;

    MallContractValidCallback(CreatMallcontractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractBaseValidResponse response) {
        activity.dismissProgressDialog();
        // Starts as null rather than empty; TextUtils.isEmpty treats both the same, so the
        // fallback still applies.
        String msg = null;
        if (response != null) {
            if ("0".equals(response.getCode())) {
                Intent intent = new Intent(activity,
                        CreatMallcontractSecActivity.class);
                intent.putExtra("req", activity.addRequest);
                if (activity.contract != null) {
                    intent.putExtra("detail", activity.contract);
                }
                // Request code 0; the next screen's result comes back to this activity.
                activity.startActivityForResult(intent, 0);
                return;
            } else {
                msg = response.getMsg();
            }
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "网络连接失败，请稍后重试";
        }
        activity.showToast(msg);
    }
}
