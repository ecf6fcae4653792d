/*
 * Negative button of the shop-delete confirmation dialog built by DeleteShopHandler; it only
 * dismisses the dialog, so no delete request is sent.
 */
package com.selrevik.forsell.change;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class CancelDeleteClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    final DeleteShopHandler handler;

    CancelDeleteClickListener(final DeleteShopHandler handler, final ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
