package com.elreza.code;

import android.os.Handler;

/**
 * Handler kept by the scan screen; nothing posts to it.
 */
class UiHandler extends Handler {

	final ScanActivity activity;

	/**
	 * The implicit Handler() binds it to the creating thread's looper.
	 */
	UiHandler(ScanActivity activity) {
		this.activity = activity;
	}
}
