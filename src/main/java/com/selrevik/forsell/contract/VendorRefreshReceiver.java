/*
 * On a refresh broadcast, it brings SelectVendorActivity back to its nearby list if that list is
 * hidden, then reloads the list from page "1" behind a progress dialog.
 */
package com.selrevik.forsell.contract;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class VendorRefreshReceiver extends BroadcastReceiver {

    final SelectVendorActivity activity;
	VendorRefreshReceiver(SelectVendorActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// resetToList is called only when the list layout is GONE.
		if (activity.listLayout.getVisibility() == View.GONE) {
			activity.resetToList();
        }
	    activity.showProgressDialog("");
        // Resetting to "1" makes ShopListCallback clear the old shops before adding the new page.
        activity.pageIndex = "1";
        activity.loadShops(false);
	}

}
