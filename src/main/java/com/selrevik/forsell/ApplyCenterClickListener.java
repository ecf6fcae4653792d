/*
 * Switches the shared tab host to index 4, the SellListActivity tab with type 6, then dismisses
 * the menu popup.
 */
package com.selrevik.forsell;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyCenterClickListener implements OnClickListener {
	final TabMainActivity activity;

	ApplyCenterClickListener(final TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TabMainActivity.tabHost.setCurrentTab(4);
		activity.menuPopup.dismiss();
	}
}
