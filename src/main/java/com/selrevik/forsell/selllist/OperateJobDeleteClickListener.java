/*
 * Asks for confirmation before the job-operation screen enters delete mode. The dialog is built
 * first, then given its message and buttons, then shown. Its negative button only closes it, and
 * its positive button calls showDeleteMode.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class OperateJobDeleteClickListener implements View.OnClickListener {

	final OperateJobActivity activity;

	OperateJobDeleteClickListener(OperateJobActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(activity.context);
		dialog.build();
		dialog.setMessage("是否撤销删除");
		dialog.setNegativeButton("否", new DeleteCancelClickListener(this, dialog));
		dialog.setPositiveButton("是", new DeleteConfirmClickListener(this, dialog));
		dialog.show();
	}
}
