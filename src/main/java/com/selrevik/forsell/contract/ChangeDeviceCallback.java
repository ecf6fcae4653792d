/*
 * Reacts to the result of a device change submitted from ChangeDeviceActivity. Success opens
 * ChangeDevicenumSuccess and finishes this screen; failure toasts the server message or a fallback
 * text.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.BaseResponse;

import network.ResponseCallback;

class ChangeDeviceCallback extends ResponseCallback<BaseResponse> {

    final ChangeDeviceActivity activity;

    ChangeDeviceCallback(ChangeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse result) {
        activity.dismissProgressDialog();
        String msg = "";

        if (result != null) {
            if ("0".equals(result.getCode())) {
                Intent intent = new Intent(activity, ChangeDevicenumSuccess.class);
                // The isinfo extra set to true is what sets this entry apart from
                // ChangeDevicenumCallback, which opens the same screen without it.
                intent.putExtra("isinfo", true);
                activity.startActivity(intent);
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
