/*
 * Responds to a tap on a row of the activity's beaconList by starting BeaconDetailActivity with
 * the matching Beacon from addBeacons under the key "beacon". Its logic matches
 * BeaconItemClickListener line for line.
 */
package com.selrevik.forsell.selllist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.contract.BeaconDetailActivity;
import com.selrevik.forsell.dataservice.entity.Beacon;

class BeaconItemDetailClickListener implements AdapterView.OnItemClickListener {
    final OperateJobActivity activity;

    BeaconItemDetailClickListener(OperateJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position is shifted past the list's header rows. With two headers, position 1 gives
        // -1 and is skipped, while position 4 reads addBeacons index 2.
        if (position
                - activity.beaconList.getHeaderViewsCount() >= 0) {
            position = position
                    - activity.beaconList.getHeaderViewsCount();
            // An index at or beyond the size of addBeacons does nothing.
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
