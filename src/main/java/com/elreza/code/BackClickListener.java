/*
 * Each click finishes the ScanActivity it holds; the listener keeps no other state.
 */
package com.elreza.code;

import android.view.View;

/**
 * Closes the scan screen.
 */
class BackClickListener implements View.OnClickListener {

	final ScanActivity activity;

	BackClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
