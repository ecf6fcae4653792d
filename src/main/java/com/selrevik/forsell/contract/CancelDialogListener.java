/*
 * Negative button of the dialog from DeviceDeleteHandler: it only closes the dialog, leaving the
 * beacon's action untouched.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class CancelDialogListener implements android.view.View.OnClickListener {

    final DeviceDeleteHandler handler;
    private final ConfirmDialog dialog;

    CancelDialogListener(DeviceDeleteHandler handler, ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
