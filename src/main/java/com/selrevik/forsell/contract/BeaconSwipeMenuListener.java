/*
 * Handles taps on a beacon row's swipe menu. Index 0 opens EditBeaconActivity for that beacon; any
 * other index removes the beacon from the list at once.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Parcelable;

import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

class BeaconSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    final CreatContractBeaconActivity activity;

    BeaconSwipeMenuListener(CreatContractBeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        AppConfig.logMessage("xch", "" + position + "   " + index);

        if (index == 0) {
            //编辑设备
            Intent intent=new Intent(activity,EditBeaconActivity.class);
            // The extras tell EditBeaconActivity that it is editing, plus which position and which
            // beacon. Its result comes back through startActivityForResult with request code 0.
            intent.putExtra("isedit",true);
            intent.putExtra("position",position);
            intent.putExtra("beacon",(Parcelable) activity.beacons.get(position));
            activity.startActivityForResult(intent,0);
        } else {
            // The beacon is deleted immediately, with no confirmation, and the list is then
            // refreshed.
            activity.beacons.remove(position);
            activity.beaconAdapter.notifyDataSetChanged();

        }

        return false;
    }
}
