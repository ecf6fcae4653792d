/*
 * Handles the negative button of the confirmation dialog opened by the job-operation delete
 * button: it only dismisses that dialog and leaves the screen unchanged.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DeleteCancelClickListener implements View.OnClickListener {

	final OperateJobDeleteClickListener parent;

	private final ConfirmDialog dialog;

	DeleteCancelClickListener(OperateJobDeleteClickListener parent,
			ConfirmDialog dialog) {

		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
