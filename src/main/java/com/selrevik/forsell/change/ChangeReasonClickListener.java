/*
 * Handles a click on the confirm dialog's button: it closes that dialog, shows a progress dialog
 * with an empty message, then passes the stored reason list and reason to the activity's
 * submitJobChange.
 */
package com.selrevik.forsell.change;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

import java.util.List;

class ChangeReasonClickListener implements View.OnClickListener {
	private final ConfirmDialog dialog;
	private final List reasonList;
	private final String reason;
	final ChangeResonActivity activity;

	ChangeReasonClickListener(final ChangeResonActivity activity,
			final ConfirmDialog dialog, final List reasonList, final String reason) {
		this.activity = activity;
		this.dialog = dialog;
		this.reasonList = reasonList;
		this.reason = reason;
	}

	@Override
	public void onClick(final View view) {
		dialog.dismiss();
		activity.showProgressDialog("");
		activity.submitJobChange(reasonList, reason);
	}
}
