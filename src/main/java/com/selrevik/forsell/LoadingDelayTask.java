/*
 * Runs after the delay and sends an empty message to the activity's handler.
 */
package com.selrevik.forsell;

class LoadingDelayTask implements Runnable {
	final LoadingActivity activity;

	LoadingDelayTask(final LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(0);
	}
}
