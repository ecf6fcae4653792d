/*
 * Dispatches messages on the beacon map activity's handler by their what code. Code 1 finishes the
 * activity, and every other code ends without changing the activity.
 */
package com.selrevik.forsell.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class BeaconHandler extends Handler {
	final BeaconMapActivity activity;
	
	BeaconHandler(BeaconMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.finish();// 结束activity自身
				break;	
			case 2:
				Bundle bundle = msg.getData();
				String errString = bundle.getString("err");
				break;
			default:
				break;
		}

	}
}
