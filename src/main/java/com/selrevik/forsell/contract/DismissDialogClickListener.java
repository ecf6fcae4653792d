/*
 * Click handler that only dismisses its ConfirmDialog, so the user stays on DeviceAddActivity and
 * its list is unchanged.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.view.View.OnClickListener;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissDialogClickListener implements OnClickListener {

    final DeviceAddActivity activity;
	private final ConfirmDialog dialog;
	DismissDialogClickListener(DeviceAddActivity activity ,ConfirmDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
