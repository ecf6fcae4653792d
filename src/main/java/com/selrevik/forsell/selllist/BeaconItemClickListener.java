/*
 * Opens the beacon detail screen for a tapped row of the activity's beaconList. It turns the list
 * position into an index into addBeacons and passes that Beacon in the intent under the key
 * "beacon".
 */
package com.selrevik.forsell.selllist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.contract.BeaconDetailActivity;
import com.selrevik.forsell.dataservice.entity.Beacon;

class BeaconItemClickListener implements AdapterView.OnItemClickListener {
    final OperateJobActivity activity;

    BeaconItemClickListener(OperateJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Header rows come first in the ListView, so their count is subtracted. With one header,
        // position 0 gives -1 and is ignored, while position 3 opens addBeacons index 2.
        if (position
                - activity.beaconList.getHeaderViewsCount() >= 0) {
            position = position
                    - activity.beaconList.getHeaderViewsCount();
            // Indices at or past addBeacons.size() open nothing.
            if (position < activity.addBeacons.size()) {
                Beacon beacon = (Beacon) activity.addBeacons.get(position);
                Intent intent = new Intent(activity.context,
                        BeaconDetailActivity.class);
                intent.putExtra("beacon", beacon);
                activity.startActivity(intent);
            }
        }
    }
}
