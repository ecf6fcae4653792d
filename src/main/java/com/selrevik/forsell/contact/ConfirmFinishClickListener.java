/*
 * Positive-button handler for the cancel confirmation that CancelConfirmClickListener builds: it
 * dismisses the dialog, then finishes the ContactCreatActivity, which it reaches through the
 * owner's activity field.
 */
package com.selrevik.forsell.contact;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class ConfirmFinishClickListener implements View.OnClickListener {
	final CancelConfirmClickListener owner;

	private final ConfirmDialog dialog;
	ConfirmFinishClickListener(CancelConfirmClickListener owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		this.owner.activity.finish();
	}
}
