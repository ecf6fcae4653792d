/*
 * Confirm button of a ChangeDevicenumActivity dialog: it dismisses the dialog and then finishes
 * the activity, leaving the screen.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class ConfirmFinishListener implements android.view.View.OnClickListener {

    final ChangeDevicenumActivity activity;
    private final ConfirmDialog dialog;

    ConfirmFinishListener(ChangeDevicenumActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first stops the dialog from outliving the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
