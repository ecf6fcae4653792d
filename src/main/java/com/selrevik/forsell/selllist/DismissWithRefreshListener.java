/*
 * Button handler that posts empty message 1000 to the handler and closes the confirm dialog. The
 * message is sent first and the dialog is dismissed second.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;
import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissWithRefreshListener implements View.OnClickListener {
    private final Handler handler;
    private final ConfirmDialog dialog;

    DismissWithRefreshListener(Handler handler, ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.handler.sendEmptyMessage(1000);
        this.dialog.dismiss();
    }
}
