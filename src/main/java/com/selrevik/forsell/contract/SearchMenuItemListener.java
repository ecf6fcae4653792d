/*
 * Handles swipe-menu buttons on ChangeDeviceActivity's search list. Button 1 asks the activity's
 * handler to show the delete confirmation; button 0 opens EditBeaconActivity in edit mode for the
 * matching search result.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Message;
import android.os.Parcelable;

import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

class SearchMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    final ChangeDeviceActivity activity;

    SearchMenuItemListener(ChangeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (index == 1) {
            Message message = new Message();
            message.what = 1;
            // issearch true tells DeviceDeleteHandler, and then ConfirmDeleteListener, to index
            // into searchResults instead of beacons.
            message.getData().putBoolean("issearch", true);
            message.getData().putInt("index", position);
            activity.handler.sendMessage(message);
        } else if (index == 0) {
            // The edit screen gets the search result and its row position, and request code 0 is
            // used here just as for the main list.
            final Intent intent = new Intent(activity, EditBeaconActivity.class);
            intent.putExtra("isedit", true);
            intent.putExtra("position", position);
            intent.putExtra("beacon", (Parcelable) activity.searchResults.get(position));
            activity.startActivityForResult(intent, 0);
        }
        return false;
    }
}
