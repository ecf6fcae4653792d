/*
 * Negative button of the dialog from DeleteBeaconHandler: it only closes the dialog, and the
 * stored handler is not read.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class CancelClickListener implements android.view.View.OnClickListener {

    final DeleteBeaconHandler handler;
    private final ConfirmDialog dialog;

    CancelClickListener(DeleteBeaconHandler handler, ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
