/*
 * Negative-button handler for the cancel confirmation. It only dismisses the dialog, so the
 * ContactCreatActivity stays open with its input.
 */
package com.selrevik.forsell.contact;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
	private final ConfirmDialog dialog;
	final CancelConfirmClickListener owner;
	DismissClickListener(CancelConfirmClickListener owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
