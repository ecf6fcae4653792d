/*
 * Turns the contract-cancel response into a handler message: code "0" posts 1012, while any other
 * code or a null response posts 1000, with the server message toasted first when it is non-empty.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrevik.forsell.dataservice.response.ContractinfoCancelResponse;
import network.ResponseCallback;

class ContractCancelCallback extends ResponseCallback<ContractinfoCancelResponse> {
    private final Handler handler;
    final CancelConfirmClickListener clickListener;
    private final Context context;

    ContractCancelCallback(CancelConfirmClickListener clickListener, Handler handler, Context context) {
        this.clickListener = clickListener;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onResponse(ContractinfoCancelResponse response) {
        if (response != null) {
            String code = response.getCode();
            String msg = response.getMsg();
            // The literal is compared first, so a null code falls into the failure branch instead
            // of throwing.
            if ("0".equals(code)) {
                handler.sendEmptyMessage(1012);
            } else {
                // A null or empty msg skips the toast but the failure message 1000 is still sent.
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                handler.sendEmptyMessage(1000);
            }
        } else {
            handler.sendEmptyMessage(1000);
        }
    }
}
