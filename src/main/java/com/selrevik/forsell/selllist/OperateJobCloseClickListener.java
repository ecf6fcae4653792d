/*
 * Dismisses its dialog before finishing the job-operation screen, so the dialog is gone before the
 * activity is torn down.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class OperateJobCloseClickListener implements View.OnClickListener {

	final OperateJobActivity activity;

	private final ConfirmDialog dialog;

	OperateJobCloseClickListener(OperateJobActivity activity,
			ConfirmDialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
