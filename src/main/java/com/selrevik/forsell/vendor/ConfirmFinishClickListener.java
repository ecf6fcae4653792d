/*
 * Confirms cancellation: closes the confirm dialog, then finishes the CreatVendorActivity held by
 * the outer CancelConfirmClickListener.
 */
package com.selrevik.forsell.vendor;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class ConfirmFinishClickListener implements View.OnClickListener {
    final CancelConfirmClickListener listener;
    private final ConfirmDialog dialog;

    ConfirmFinishClickListener(CancelConfirmClickListener listener, ConfirmDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog window from outliving its finishing activity.
        dialog.dismiss();
        listener.activity.finish();
    }
}
