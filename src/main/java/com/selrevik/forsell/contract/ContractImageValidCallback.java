/*
 * Continues the mall contract flow once the image check succeeds. On code "0" it opens
 * CreatContractBeaconActivity for a result, passing the pending contractRequest, an "ismall" flag
 * set to true and, when present, the loaded contract. Any other outcome shows the server message
 * or a fixed fallback text.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import network.ResponseCallback;
import com.selrevik.forsell.dataservice.response.ContractImageValidResponse;

class ContractImageValidCallback extends
        ResponseCallback<ContractImageValidResponse> {
    final CreatMallcontractSecActivity activity;

    ContractImageValidCallback(CreatMallcontractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractImageValidResponse response) {
        activity.dismissProgressDialog();
        String msg = null;
        if (response != null) {
            if ("0".equals(response.getCode())) {
                Intent intent = new Intent(activity,
                        CreatContractBeaconActivity.class);
                intent.putExtra("req", activity.contractRequest);
                intent.putExtra("ismall", true);
                // The "detail" extra is left out when no existing contract is set, so the next
                // screen gets no detail object in that case.
                if (activity.contract != null) {
                    intent.putExtra("detail", activity.contract);
                }
                // Request code 0; the next screen's result is delivered back to this activity's
                // onActivityResult.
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
