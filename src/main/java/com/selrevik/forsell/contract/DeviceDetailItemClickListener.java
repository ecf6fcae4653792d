/*
 * Opens BeaconDetailActivity for the tapped beacon in ChangeRecordDeviceDetailActivity, passing it
 * as the Parcelable extra beacon.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class DeviceDetailItemClickListener implements AdapterView.OnItemClickListener {

    final ChangeRecordDeviceDetailActivity activity;

    DeviceDetailItemClickListener(ChangeRecordDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, so the header count is subtracted: with one header,
        // position 3 maps to beacons index 2. Rows on headers or past the last beacon are ignored.
        if (position - activity.beaconListView.getHeaderViewsCount() < 0)
            return;
        int pos = position - activity.beaconListView.getHeaderViewsCount();
        if (pos >= activity.beacons.size())
            return;

        Intent intent = new Intent(activity, BeaconDetailActivity.class);
        intent.putExtra("beacon", (Parcelable) activity.beacons.get(pos));
        activity.startActivity(intent);
    }
}
