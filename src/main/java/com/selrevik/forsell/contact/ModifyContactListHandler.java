/*
 * Handler bound to a ModifyContactListActivity whose handleMessage only passes each message on to
 * the base Handler.
 */
package com.selrevik.forsell.contact;

import android.os.Handler;
import android.os.Message;

class ModifyContactListHandler extends Handler {
	final ModifyContactListActivity activity;

	ModifyContactListHandler(ModifyContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
