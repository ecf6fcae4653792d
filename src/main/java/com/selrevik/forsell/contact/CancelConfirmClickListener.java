/*
 * Shows a confirmation dialog asking whether to cancel the current operation when the view is
 * clicked. The negative button only closes it, while the positive button closes it and finishes
 * the ContactCreatActivity.
 */
package com.selrevik.forsell.contact;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class CancelConfirmClickListener implements View.OnClickListener {
	final ContactCreatActivity activity;
	CancelConfirmClickListener(ContactCreatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ConfirmDialog dialog = new ConfirmDialog(
				this.activity.context);
		dialog.build();
		dialog.setMessage("您确定要取消当前操作吗？");
		dialog.setNegativeButton("取消", new DismissClickListener(this,
				dialog));
		dialog.setPositiveButton("确定", new ConfirmFinishClickListener(this,
				dialog));
		dialog.show();
	}
}
