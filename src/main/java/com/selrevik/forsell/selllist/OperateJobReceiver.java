/*
 * On any broadcast it is registered for, scrolls the job-operation beacon list back to the top and
 * starts a refresh of it.
 */
package com.selrevik.forsell.selllist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OperateJobReceiver extends BroadcastReceiver {

	final OperateJobActivity activity;

	OperateJobReceiver(OperateJobActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.beaconList.setSelection(0);
		activity.beaconList.startRefresh();
	}
}
