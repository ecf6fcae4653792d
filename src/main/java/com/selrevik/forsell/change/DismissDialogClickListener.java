/*
 * Dialog button for the device form that only dismisses the dialog and leaves the activity open.
 */
package com.selrevik.forsell.change;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    final AddDelDeviceActivity activity;

    DismissDialogClickListener(final AddDelDeviceActivity activity, final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();

    }
}
