/*
 * Negative button of a ChangeDevicenumActivity dialog: it only dismisses the dialog, unlike
 * ConfirmFinishListener, which also finishes the activity.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DevicenumCancelListener implements android.view.View.OnClickListener {

    final ChangeDevicenumActivity activity;
    private final ConfirmDialog dialog;

    DevicenumCancelListener(ChangeDevicenumActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
