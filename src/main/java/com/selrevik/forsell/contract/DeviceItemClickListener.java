/*
 * Checks taps on ChangeDeviceActivity's main list against the header count and the beacons size,
 * and returns without acting in every case.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {

    final ChangeDeviceActivity activity;

    DeviceItemClickListener(ChangeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions on header rows or past the last beacon fall outside the beacons list.
        if (position - activity.beaconListView.getHeaderViewsCount() < 0)
            return;
        if (position - activity.beaconListView.getHeaderViewsCount() >= activity.beacons.size())
            return;
    }
}
