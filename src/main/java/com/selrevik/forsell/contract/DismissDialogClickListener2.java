/*
 * Click handler that only dismisses its ConfirmDialog, so the user stays on SelectVendorActivity
 * with its lists and selections unchanged.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.view.View.OnClickListener;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissDialogClickListener2 implements OnClickListener {

    final SelectVendorActivity activity;
	private final ConfirmDialog dialog;
	DismissDialogClickListener2(SelectVendorActivity activity,ConfirmDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}

}
