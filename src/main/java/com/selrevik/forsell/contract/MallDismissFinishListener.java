/*
 * Click listener for a ConfirmDialog button that dismisses the dialog and then finishes
 * CreatMallcontractActivity, leaving the mall-contract screen.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class MallDismissFinishListener implements View.OnClickListener {

    final CreatMallcontractActivity activity;

    private final ConfirmDialog dialog;

    MallDismissFinishListener(CreatMallcontractActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}
