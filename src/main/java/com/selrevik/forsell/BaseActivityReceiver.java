/*
 * Logs each broadcast with its context and action, then hands it to the owning BaseActivity's
 * handleBroadcast, which decides whether the activity finishes.
 */
package com.selrevik.forsell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrevik.forsell.utils.AppConfig;

class BaseActivityReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	BaseActivityReceiver(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context c, Intent i) {
		String action = i.getAction();
		AppConfig.logMessage("sampledev", c + " " + action);
		this.activity.handleBroadcast(c, i);
	}
}
