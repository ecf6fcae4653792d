package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

/**
 * Closes the delete dialog and changes nothing.
 */
class CancelDialogListener implements android.view.View.OnClickListener {

    final DeviceDeleteHandler outer;
    private final ConfirmDialog dialog;

    CancelDialogListener(DeviceDeleteHandler outer, ConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
