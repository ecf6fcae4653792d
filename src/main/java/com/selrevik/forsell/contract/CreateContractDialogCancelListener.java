/*
 * Click action for a ConfirmDialog button that only dismisses the dialog, leaving
 * CreatContractActivity and its form untouched.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class CreateContractDialogCancelListener implements View.OnClickListener {
	final CreatContractActivity activity;
	private final ConfirmDialog dialog;

	CreateContractDialogCancelListener(CreatContractActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
