/*
 * Shows text in the activity's single shared Toast, creating it on first use and otherwise
 * replacing its text; BaseActivity.showToast runs it on the UI thread.
 */
package com.selrevik.forsell;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final BaseActivity activity;

	private final String text;

	ToastRunnable(final BaseActivity toastActivity, final String text) {
		activity = toastActivity;
		this.text = text;
	}

	@Override
	public void run() {
		if (activity.toast == null) {
			activity.toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		} else {
			activity.toast.setText(text);
			activity.toast.setDuration(Toast.LENGTH_SHORT);
		}
		activity.toast.show();
	}

}
