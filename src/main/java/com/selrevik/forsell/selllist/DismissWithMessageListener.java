/*
 * Click handler for a confirm-dialog button. It queues empty message code 1000 on the given
 * handler and then dismisses the dialog.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;
import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissWithMessageListener implements View.OnClickListener {
    private final Handler handler;
    private final ConfirmDialog dialog;

    DismissWithMessageListener(Handler handler, ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.handler.sendEmptyMessage(1000);
        this.dialog.dismiss();
    }
}
