/*
 * Click handler that dismisses the given ConfirmDialog and does nothing else, so the screen behind
 * it stays open.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.view.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {

	final BaseActivity	activity;
	/**
	 * The dialog to close, fixed at construction.
	 */
	private final ConfirmDialog		dialog;

	DialogDismissListener(BaseActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
