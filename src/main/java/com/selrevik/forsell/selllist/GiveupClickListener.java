/*
 * Confirm handler that passes the stored request to RequestSender along with a GiveupCallback
 * bound to the same handler, then dismisses the dialog. The request is held as Object and cast on
 * click, so an object of any other type throws ClassCastException there.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.selrevik.forsell.dataservice.request.MerchantGiveupRequest;
import com.selrevik.forsell.view.ConfirmDialog;

import network.RequestSender;

class GiveupClickListener implements View.OnClickListener {
    private final Context context;
    private final Object request;
    private final ConfirmDialog dialog;
    private final Handler handler;

    GiveupClickListener(Context context, Object request, ConfirmDialog dialog, Handler handler) {
        this.context = context;
        this.request = request;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        RequestSender.send(this.context, (MerchantGiveupRequest)this.request, new GiveupCallback(this, this.handler));
        // The dialog closes whatever the outcome, which reaches the handler only as message 1006
        // or 1000 from the callback.
        this.dialog.dismiss();
    }
}
