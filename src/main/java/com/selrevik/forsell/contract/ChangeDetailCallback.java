/*
 * Handles the change-detail reply for ChangeDetailActivity. On code "0" with data it stores the
 * data in the changed field before calling showDetail, which reads it; any other outcome ends in a
 * toast.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.ContractChangeDetailResponse;

import network.ResponseCallback;

class ChangeDetailCallback extends ResponseCallback<ContractChangeDetailResponse> {

    final ChangeDetailActivity activity;

    ChangeDetailCallback(ChangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ContractChangeDetailResponse result) {
        activity.dismissProgressDialog();

        String msg = null;
        if (result != null) {
            if ("0".equals(result.getCode())) {
                if (result.getData() != null) {
                    activity.changed = result.getData();
                    activity.showDetail();
                }
                // Code "0" with null data returns silently: no detail and no toast.
                return;
            }
            msg = result.getMsg();
        }
        if (TextUtils.isEmpty(msg))
            msg = "网络连接失败，请稍后重试";

        activity.showToast(msg);
    }
}
