/*
 * Reports the booking-time submission to a handler with an empty message: code "0" posts 1006, and
 * a different code or a null response posts 1000.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;

import com.selrevik.forsell.dataservice.response.MerchantBooktimeResponse;
import network.ResponseCallback;

class MerchantBooktimeCallback2 extends ResponseCallback<MerchantBooktimeResponse> {
    private final Handler handler;

    MerchantBooktimeCallback2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(MerchantBooktimeResponse response) {
        if (response != null) {
            // A null code is not equal to "0", so it takes the 1000 path.
            if ("0".equals(response.getCode())) {
                handler.sendEmptyMessage(1006);
            } else {
                handler.sendEmptyMessage(1000);
            }
        } else {
            handler.sendEmptyMessage(1000);
        }
    }
}
