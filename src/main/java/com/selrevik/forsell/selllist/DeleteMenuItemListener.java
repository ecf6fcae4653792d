/*
 * Stages a beacon for deletion from a swipe menu click. It only changes lists held by the activity
 * and sends no request here.
 */
package com.selrevik.forsell.selllist;

import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

class DeleteMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    final OperateJobActivity activity;

    DeleteMenuItemListener(OperateJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The beacon is read before the switch, so the position must be a valid addBeacons index
        // whichever menu item was clicked.
        Beacon beacon = (Beacon) activity.addBeacons.get(position);
        // Only item 0 acts: it sets beaconsStagedForDelete, moves the beacon from addBeacons to
        // deleteBeacons and refreshes the buttons.
        switch (index) {
            case 0:
                activity.beaconsStagedForDelete = true;
                activity.deleteBeacons.add(beacon);
                activity.addBeacons.remove(position);
                activity.refreshButtons();

                break;
        }
        return false;
    }
}
