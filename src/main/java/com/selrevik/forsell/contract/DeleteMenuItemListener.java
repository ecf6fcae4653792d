/*
 * Removes the swiped row's beacon from DeviceAddActivity's list and refreshes the adapter.
 */
package com.selrevik.forsell.contract;

import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuListView.OnMenuItemClickListener;

class DeleteMenuItemListener implements OnMenuItemClickListener{

    final DeviceAddActivity activity;
	DeleteMenuItemListener(DeviceAddActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// position is used directly as the list index, so the list must show beacons with no
		// header offset.
		activity.beacons.remove(position);
		activity.beaconAdapter.notifyDataSetChanged();
		return false;
	}
}
