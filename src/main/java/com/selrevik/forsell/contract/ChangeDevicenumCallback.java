/*
 * Handles the result of a device-number change from ChangeDevicenumActivity. Success opens
 * ChangeDevicenumSuccess with no extras and closes the form; anything else shows a toast.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.BaseResponse;

import network.ResponseCallback;

class ChangeDevicenumCallback extends ResponseCallback<BaseResponse> {

    final ChangeDevicenumActivity activity;

    ChangeDevicenumCallback(ChangeDevicenumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse result) {
        activity.dismissProgressDialog();

        String msg = null;
        if (result != null) {
            if ("0".equals(result.getCode())) {
                Intent intent = new Intent(activity, ChangeDevicenumSuccess.class);
                activity.startActivity(intent);
                // finish comes after startActivity, so the form leaves the back stack once the
                // success screen has been started.
                activity.finish();
                return;
            }
            msg = result.getMsg();
        }

        if (TextUtils.isEmpty(msg))
            msg = "网络连接失败，请稍后重试";

        activity.showToast(msg);
    }
}
