/*
 * Any message it receives opens LoginActivity and finishes the loading screen, so that screen
 * leaves the back stack; the message content is ignored.
 */
package com.selrevik.forsell;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.selrevik.forsell.account.LoginActivity;

class LoadingHandler extends Handler {
	final LoadingActivity activity;

	LoadingHandler(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
