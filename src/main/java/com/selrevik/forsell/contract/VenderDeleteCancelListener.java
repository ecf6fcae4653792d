package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

/**
 * Cancel in the delete-shop dialog; only dismisses it.
 */
class VenderDeleteCancelListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	VenderDeleteCancelListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
