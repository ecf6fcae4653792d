/*
 * Switches the shared tab host to index 6, the SellListActivity tab with type 5, then dismisses
 * the menu popup.
 */
package com.selrevik.forsell;

import android.view.View;
import android.view.View.OnClickListener;

class StoreListClickListener implements OnClickListener {
	final TabMainActivity activity;

	StoreListClickListener(final TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TabMainActivity.tabHost.setCurrentTab(6);
		activity.menuPopup.dismiss();
	}
}
