/*
 * Appends each broadcast beacon to the list of CreatContractSecActivity, makes the beacon section
 * visible and refreshes its adapter.
 */
package com.selrevik.forsell.contract;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.Beacon;

class SecBeaconReceiver extends BroadcastReceiver {

    final CreatContractSecActivity activity;

    SecBeaconReceiver(CreatContractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Beacon beacon = intent.getParcelableExtra("beacon");
        // There is no duplicate check here, so the same beacon broadcast twice appears twice in
        // the list.
        activity.beacons.add(beacon);
        activity.beaconsLayout.setVisibility(View.VISIBLE);
        activity.beaconAdapter.notifyDataSetChanged();
    }
}
