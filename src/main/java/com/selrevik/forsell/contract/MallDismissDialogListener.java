/*
 * Click listener for a ConfirmDialog button on the mall-contract screen. It only dismisses the
 * dialog, and CreatMallcontractActivity stays open.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class MallDismissDialogListener implements View.OnClickListener {

    final CreatMallcontractActivity activity;

    private final ConfirmDialog dialog;

    MallDismissDialogListener(CreatMallcontractActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
