/*
 * Dismisses a ChangeDeviceActivity dialog and then finishes the activity, returning to the
 * previous screen without sending anything.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissAndFinishListener implements android.view.View.OnClickListener {

    final ChangeDeviceActivity activity;
    private final ConfirmDialog dialog;

    DismissAndFinishListener(ChangeDeviceActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
