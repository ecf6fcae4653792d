/*
 * Click listener for a ConfirmDialog button that closes the dialog and then finishes
 * CreatEleccontractActivity, leaving the electronic-contract screen.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class ElecDismissFinishListener implements View.OnClickListener {

    final CreatEleccontractActivity activity;

    private final ConfirmDialog dialog;

    ElecDismissFinishListener(CreatEleccontractActivity activity, ConfirmDialog dialog) {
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
