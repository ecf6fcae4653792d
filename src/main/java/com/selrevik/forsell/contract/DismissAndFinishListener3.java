/*
 * Click handler for a ConfirmDialog button that closes the dialog and then finishes the hosting
 * activity.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class DismissAndFinishListener3 implements View.OnClickListener {

	final ChangeBeaconListActivity	activity;
	private final ConfirmDialog		dialog;

	DismissAndFinishListener3(ChangeBeaconListActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		// Dismissing first keeps the dialog from being left attached to the window of a finishing
		// activity.
		dialog.dismiss();

		activity.finish();
	}
}
