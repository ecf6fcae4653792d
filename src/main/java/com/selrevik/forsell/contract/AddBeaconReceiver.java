/*
 * Reloads the beacon list of AddBeaconListActivity from its first page whenever a beacon broadcast
 * arrives, and flags that the beacons changed.
 */
package com.selrevik.forsell.contract;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrevik.forsell.dataservice.entity.Beacon;

class AddBeaconReceiver extends BroadcastReceiver {

    final AddBeaconListActivity activity;

    AddBeaconReceiver(AddBeaconListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Beacon beacon = intent.getParcelableExtra("beacon");
        activity.showProgressDialog("");
        activity.pageIndex="1";//重新开始加载
        // This call runs after the page index has been reset and the progress dialog is showing.
        activity.loadBeacons();
        //修改了beacon
        activity.beaconChanged=true;
    }
}
