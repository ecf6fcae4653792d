package com.selrevik.forsell.contract;

import android.os.Handler;
import android.os.Message;

import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

/**
 * The only swipe action is delete: it asks the handler (what 1, row under "index") to confirm.
 */
class BeaconMenuClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final Handler handler;

	BeaconMenuClickListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		Message message = new Message();
		message.what = 1;
		// Only the adapter row goes into the bundle. The menu item index is ignored, since delete
		// is the single item.
		message.getData().putInt("index", position);
		handler.sendMessage(message);
		return false;
	}
}
