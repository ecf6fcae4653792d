/*
 * Positive button of the shop-delete confirmation: it deletes the shop at the stored position of
 * the activity's shops list, then dismisses the dialog.
 */
package com.selrevik.forsell.change;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {
    private final int position;

    private final ConfirmDialog dialog;

    final DeleteShopHandler handler;

    ConfirmDeleteClickListener(final DeleteShopHandler handler, final int position, final ConfirmDialog dialog) {
        this.handler = handler;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // notHe picks the request: rows from the to-be-submitted group are deleted by shop id,
        // approved rows by supplier id.
        if (handler.activity.shops.get(position).isNotHe()) {
            // 未提交的门店
            handler.activity.deleteShop(handler.activity.shops.get(position).getShop_id());
        } else {
            // 审核通过的门店
            handler.activity.deleteSupplier(handler.activity.shops.get(position).getSupplier_id());
        }
        dialog.dismiss();
    }
}
