/*
 * Touch listener that returns true, so every touch event reaching its view is reported as handled.
 */
package com.selrevik.tools.view;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {

	final GroupSwipeMenuListView listView;

	TouchConsumer(GroupSwipeMenuListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
