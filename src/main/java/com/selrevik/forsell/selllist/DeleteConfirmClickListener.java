/*
 * Handles the positive button of the delete confirmation dialog on the job-operation screen: it
 * switches that screen into its delete mode, then dismisses the dialog.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DeleteConfirmClickListener implements View.OnClickListener {

	final OperateJobDeleteClickListener parent;

	private final ConfirmDialog dialog;

	DeleteConfirmClickListener(OperateJobDeleteClickListener parent,
			ConfirmDialog dialog) {

		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		parent.activity.showDeleteMode();
		dialog.dismiss();
	}
}
