/*
 * Adds a beacon received by broadcast to the list of CreatContractBeaconActivity. If a beacon with
 * the same beacons_code is already there, a toast refuses the duplicate instead.
 */
package com.selrevik.forsell.contract;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrevik.forsell.dataservice.entity.Beacon;

class BeaconBroadcastReceiver extends BroadcastReceiver {

    final CreatContractBeaconActivity activity;

    BeaconBroadcastReceiver(CreatContractBeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Beacon beacon = intent.getParcelableExtra("beacon");
        // Broadcasts without a "beacon" extra are ignored.
        if (beacon != null) {
            boolean isAdd = false;
            // This is a linear scan on code equality. For example, a list holding codes A and B
            // rejects a second B but accepts C.
            for (int i = 0; i < activity.beacons.size(); i++) {
                Beacon temp = activity.beacons.get(i);
                if (temp.getBeacons_code().equals(beacon.getBeacons_code())) {
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                activity.beacons.add(beacon);
                activity.beaconAdapter.notifyDataSetChanged();
            } else {
                activity.showToast("此设备已添加到列表中，不能重复添加");
            }

        }
    }
}
