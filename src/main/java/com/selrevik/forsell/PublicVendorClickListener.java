/*
 * Switches the shared tab host to index 1, the SellListActivity tab with type 2, then dismisses
 * the menu popup.
 */
package com.selrevik.forsell;

import android.view.View;
import android.view.View.OnClickListener;

class PublicVendorClickListener implements OnClickListener {
	final TabMainActivity activity;

	PublicVendorClickListener(final TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TabMainActivity.tabHost.setCurrentTab(1);
		activity.menuPopup.dismiss();
	}
}
