/*
 * Handles the reply to a shop delete request: on code "0" it shows a progress dialog and reloads
 * the shop list through loadShops, otherwise it toasts the server message or a network-failure
 * fallback.
 */
package com.selrevik.forsell.change;

import network.ResponseCallback;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.ChangeShopDeleteResponse;

class ShopDeleteCallback extends ResponseCallback<ChangeShopDeleteResponse> {
    final AddVenderChangeActivity activity;

    ShopDeleteCallback(final AddVenderChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ChangeShopDeleteResponse response) {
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
