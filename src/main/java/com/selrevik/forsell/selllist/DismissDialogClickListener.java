/*
 * Click handler that only dismisses the given ConfirmDialog. It leaves the activity's lists,
 * counts and progress state untouched.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final BeaconMenuItemClickListener deleteListener;
    private final ConfirmDialog dialog;

    DismissDialogClickListener(BeaconMenuItemClickListener deleteListener, ConfirmDialog dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
