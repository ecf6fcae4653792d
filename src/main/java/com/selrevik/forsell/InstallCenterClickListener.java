/*
 * Switches the shared tab host to index 5, the SellListActivity tab with type 7, then dismisses
 * the menu popup.
 */
package com.selrevik.forsell;

import android.view.View;
import android.view.View.OnClickListener;

class InstallCenterClickListener implements OnClickListener {
	final TabMainActivity activity;

	InstallCenterClickListener(final TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TabMainActivity.tabHost.setCurrentTab(5);
		activity.menuPopup.dismiss();
	}
}
