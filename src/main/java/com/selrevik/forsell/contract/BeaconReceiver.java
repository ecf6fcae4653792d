package com.selrevik.forsell.contract;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The end of a beacon flow reloads the shop list from page 1, so the counts are fresh.
 */
class BeaconReceiver extends BroadcastReceiver {
	final VendorListAddBeaconActivity activity;

	BeaconReceiver(VendorListAddBeaconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// This must be set before loadShops. The shop callback clears the list only while
		// pageIndex is "1"; otherwise page 1 would be appended again.
		activity.pageIndex = "1";
		activity.loadShops();
	}
}
