/*
 * Dialog button for the device form that dismisses the dialog and then finishes
 * AddDelDeviceActivity, leaving the form without submitting it.
 */
package com.selrevik.forsell.change;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissAndFinishClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    final AddDelDeviceActivity activity;

    DismissAndFinishClickListener(final AddDelDeviceActivity activity, final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        }
}
