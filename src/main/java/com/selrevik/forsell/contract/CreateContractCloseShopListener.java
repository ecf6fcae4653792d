/*
 * Click action for a ConfirmDialog button in CreatContractActivity. It sends a broadcast with
 * action com.selrevik.forsell.broadcast_closeshanghu so that any registered receivers react, then
 * dismisses the dialog and finishes the activity.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class CreateContractCloseShopListener implements View.OnClickListener {
	final CreatContractActivity activity;
	private final ConfirmDialog dialog;

	CreateContractCloseShopListener(CreatContractActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.selrevik.forsell.broadcast_closeshanghu");
		activity.sendBroadcast(intent);
		dialog.dismiss();
		activity.finish();
	}
}
