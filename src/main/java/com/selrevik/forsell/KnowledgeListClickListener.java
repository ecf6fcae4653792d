/*
 * Switches the shared tab host to index 7, the KnowledgeListActivity tab, then dismisses the menu
 * popup.
 */
package com.selrevik.forsell;

import android.view.View;
import android.view.View.OnClickListener;

class KnowledgeListClickListener implements OnClickListener {
	final TabMainActivity activity;

	KnowledgeListClickListener(final TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TabMainActivity.tabHost.setCurrentTab(7);
		activity.menuPopup.dismiss();
	}
}
