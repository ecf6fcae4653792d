/*
 * Switches the shared tab host to index 2, the SellListActivity tab with type 1, then dismisses
 * the menu popup.
 */
package com.selrevik.forsell;

import android.view.View;
import android.view.View.OnClickListener;

class MyContractClickListener implements OnClickListener {
	final TabMainActivity activity;

	MyContractClickListener(final TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TabMainActivity.tabHost.setCurrentTab(2);
		activity.menuPopup.dismiss();
	}
}
