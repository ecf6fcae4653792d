/*
 * Switches the shared tab host to index 8, the UserCenterActivity tab, then dismisses the menu
 * popup.
 */
package com.selrevik.forsell;

import android.view.View;
import android.view.View.OnClickListener;

class PersonalCenterClickListener implements OnClickListener {
	final TabMainActivity activity;

	PersonalCenterClickListener(final TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TabMainActivity.tabHost.setCurrentTab(8);
		activity.menuPopup.dismiss();
	}
}
