/*
 * Maps the merchant-into response to a handler message. A non-null response with code "0" sends
 * 1002, and a null response or any other code sends 1000.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;

import com.selrevik.forsell.dataservice.response.MerchantIntoResponse;

import network.ResponseCallback;

class MerchantIntoCallback extends ResponseCallback<MerchantIntoResponse> {
    private final Handler handler;

    MerchantIntoCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(MerchantIntoResponse response) {
        if (response != null) {
            // Comparing with "0".equals means a null code falls to the failure message.
            if ("0".equals(response.getCode())) {
                this.handler.sendEmptyMessage(1002);
            } else {
                this.handler.sendEmptyMessage(1000);
            }
        } else {
            this.handler.sendEmptyMessage(1000);
        }

    }
}
