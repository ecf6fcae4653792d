/*
 * Click listener for a ConfirmDialog button on the electronic-contract screen. It only closes the
 * dialog, leaving CreatEleccontractActivity open and unchanged.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class ElecDismissDialogListener implements View.OnClickListener {

    final CreatEleccontractActivity activity;

    private final ConfirmDialog dialog;

    ElecDismissDialogListener(CreatEleccontractActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
