/*
 * Handles swipe-menu buttons on ChangeDeviceActivity's main list. Button 1 asks the activity's
 * handler to show the delete confirmation; button 0 opens EditBeaconActivity in edit mode for a
 * result.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Message;
import android.os.Parcelable;

import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

class DeviceMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    final ChangeDeviceActivity activity;

    DeviceMenuItemListener(ChangeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (index == 1) {
            // The request goes through the handler instead of building the dialog here; issearch
            // false tells DeviceDeleteHandler that the index refers to beacons.
            Message message = new Message();
            message.what = 1;
            message.getData().putBoolean("issearch", false);
            message.getData().putInt("index", position);
            activity.handler.sendMessage(message);
        } else if (index == 0) {
            // The row position travels in the intent with the beacon itself, and request code 0
            // identifies the result.
            final Intent intent = new Intent(activity, EditBeaconActivity.class);
            intent.putExtra("isedit", true);
            intent.putExtra("position", position);
            intent.putExtra("beacon", (Parcelable) activity.beacons.get(position));
            activity.startActivityForResult(intent, 0);
        }
        return false;
    }
}
