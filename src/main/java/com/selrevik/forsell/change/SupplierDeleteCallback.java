/*
 * Handles the reply to a supplier delete request: on code "0" it shows a progress dialog and
 * reloads the shop list through loadShops, otherwise it toasts the server message or a
 * network-failure fallback.
 */
package com.selrevik.forsell.change;

import network.ResponseCallback;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.SupplierDelResponse;

class SupplierDeleteCallback extends ResponseCallback<SupplierDelResponse> {
    final AddVenderChangeActivity activity;

    SupplierDeleteCallback(final AddVenderChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SupplierDelResponse response) {
        activity.dismissProgressDialog();
        String msg = "";

        if (response != null) {
            if ("0".equals(response.getCode())) {
                // 删除成功，刷新
                activity.showProgressDialog("");
                activity.loadShops();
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
