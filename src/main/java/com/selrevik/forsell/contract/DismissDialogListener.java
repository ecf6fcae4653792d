/*
 * Dismisses a ChangeDeviceActivity dialog and nothing else; the activity stays open, unlike
 * DismissAndFinishListener.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissDialogListener implements android.view.View.OnClickListener {

    final ChangeDeviceActivity activity;
    private final ConfirmDialog dialog;

    DismissDialogListener(ChangeDeviceActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
