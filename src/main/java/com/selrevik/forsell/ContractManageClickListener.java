/*
 * Switches the shared tab host to index 3, the SellListActivity tab with type 3, then dismisses
 * the menu popup.
 */
package com.selrevik.forsell;

import android.view.View;
import android.view.View.OnClickListener;

class ContractManageClickListener implements OnClickListener {
	final TabMainActivity activity;

	ContractManageClickListener(final TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TabMainActivity.tabHost.setCurrentTab(3);
		activity.menuPopup.dismiss();
	}
}
