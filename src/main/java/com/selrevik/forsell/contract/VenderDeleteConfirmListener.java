package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

/**
 * Confirm in the delete-shop dialog: deletes the supplier record of the shop at the given row.
 */
class VenderDeleteConfirmListener implements View.OnClickListener {
	final AddVenderActivity activity;
	private final int position;
	private final ConfirmDialog dialog;

	VenderDeleteConfirmListener(AddVenderActivity activity, int position, ConfirmDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.showProgressDialog("");
		// position indexes shops as the list stood when the dialog opened, so the list must not
		// change while the dialog is showing.
		activity.deleteSupplier(activity.shops.get(position).getSupplier_id());
		dialog.dismiss();
	}
}
