/*
 * Handles the negative button of the cancel confirmation by closing only that dialog, so the user
 * stays on the vendor form.
 */
package com.selrevik.forsell.vendor;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
    final CancelConfirmClickListener listener;
    private final ConfirmDialog dialog;

    DismissClickListener(CancelConfirmClickListener listener, ConfirmDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
