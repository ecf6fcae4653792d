package com.selrevik.forsell.contact;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

/**
 * Asks for confirmation before leaving the create screen; nothing is discarded until the positive
 * button is pressed.
 */
class CancelConfirmClickListener implements View.OnClickListener {
	final ContactCreatActivity activity;
	CancelConfirmClickListener(ContactCreatActivity paramContactCreatActivity) {
		this.activity = paramContactCreatActivity;
	}

	@Override
	public void onClick(View paramView) {
		ConfirmDialog localConfirmDialog = new ConfirmDialog(
				this.activity.context);
		localConfirmDialog.build();
		localConfirmDialog.setMessage("您确定要取消当前操作吗？");
		// The negative button only closes the dialog and keeps the user on the screen.
		localConfirmDialog.setNegativeButton("取消", new DismissClickListener(this,
				localConfirmDialog));
		localConfirmDialog.setPositiveButton("确定", new ConfirmFinishClickListener(this,
				localConfirmDialog));
		localConfirmDialog.show();
	}
}
