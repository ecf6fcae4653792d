/*
 * Switches the shared tab host to the index in the broadcast's "index" extra, or to the first tab
 * when the extra is absent.
 */
package com.selrevik.forsell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabChangeReceiver extends BroadcastReceiver {
	final TabMainActivity activity;

	TabChangeReceiver(final TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context c, Intent i) {
		TabMainActivity.tabHost.setCurrentTab(i.getIntExtra("index", 0));
	}
}
