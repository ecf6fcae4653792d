/*
 * Turns the give-up request's result into a handler message. A non-null response whose code equals
 * "0" sends 1006. A null response or any other code sends 1000.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;

import com.selrevik.forsell.dataservice.response.MerchantGiveupResponse;

import network.ResponseCallback;

class GiveupCallback extends ResponseCallback<MerchantGiveupResponse> {
    final GiveupClickListener parent;
    private final Handler handler;

    GiveupCallback(GiveupClickListener parent, Handler handler) {
        this.parent = parent;
        this.handler = handler;
    }

    @Override
    public void onResponse(MerchantGiveupResponse response) {
        if (response != null) {
            // The code is compared as a string, so a null code counts as a failure.
            if ("0".equals(response.getCode())) {
                this.handler.sendEmptyMessage(1006);
            } else {
                this.handler.sendEmptyMessage(1000);
            }
        } else {
            this.handler.sendEmptyMessage(1000);
        }

    }
}
