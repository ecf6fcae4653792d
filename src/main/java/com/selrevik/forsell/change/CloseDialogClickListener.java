/*
 * Dialog button for the change-reason screen that only dismisses the dialog and leaves the
 * activity open.
 */
package com.selrevik.forsell.change;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class CloseDialogClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    final ChangeResonActivity activity;

    CloseDialogClickListener(final ChangeResonActivity activity, final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();

    }
}
