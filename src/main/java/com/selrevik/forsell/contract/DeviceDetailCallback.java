/*
 * Applies a change-detail reply to ChangeRecordDeviceDetailActivity in the same way as
 * ChangeDetailCallback. Code "0" with data stores it in changed and calls showDetail; a failure or
 * null reply shows a toast.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.ContractChangeDetailResponse;

import network.ResponseCallback;

class DeviceDetailCallback extends ResponseCallback<ContractChangeDetailResponse> {

    final ChangeRecordDeviceDetailActivity activity;

    DeviceDetailCallback(ChangeRecordDeviceDetailActivity activity) {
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
                // Code "0" without data returns with no toast and no detail shown.
                return;
            }
            msg = result.getMsg();
        }
        if (TextUtils.isEmpty(msg))
            msg = "网络连接失败，请稍后重试";

        activity.showToast(msg);
    }
}
