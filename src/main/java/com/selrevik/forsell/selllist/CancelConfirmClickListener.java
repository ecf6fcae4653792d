/*
 * Handles the positive button of the contract-cancel confirmation: it sends the cancel request
 * with a ContractCancelCallback that posts the outcome to the handler, then closes the dialog.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.selrevik.forsell.dataservice.request.ContractinfoCancelRequest;
import network.RequestSender;
import com.selrevik.forsell.view.ConfirmDialog;

class CancelConfirmClickListener implements View.OnClickListener {
    private final Context context;
    /**
     * Held as Object and cast on click, so it must be a ContractinfoCancelRequest or the click
     * throws ClassCastException.
     */
    private final Object request;
    private final ConfirmDialog dialog;
    private final Handler handler;

    CancelConfirmClickListener(Context context, Object request, ConfirmDialog dialog, Handler handler
    ) {
        this.context = context;
        this.request = request;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        RequestSender.send(context, (ContractinfoCancelRequest)request, new ContractCancelCallback(this, handler, context));
        // The dialog closes right after sending without waiting; the result arrives later on the
        // handler.
        dialog.dismiss();
    }
}
