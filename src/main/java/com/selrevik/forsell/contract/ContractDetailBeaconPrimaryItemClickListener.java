/*
 * Opens BeaconDetailActivity for a tapped row of the main beacon list, passing that beacon as a
 * Parcelable extra under the key "beacon".
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class ContractDetailBeaconPrimaryItemClickListener implements AdapterView.OnItemClickListener {
	final ContractDetailBeaconListActivity activity;

	ContractDetailBeaconPrimaryItemClickListener(ContractDetailBeaconListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions count the list's header views, so the header count is subtracted first.
		// With one header, position 3 maps to beacons index 2, and a tap on the header at position
		// 0 gives -1 and is ignored.
		if (position - activity.beaconListView.getHeaderViewsCount() >= 0) {
			position = position - activity.beaconListView.getHeaderViewsCount();
			// Positions at or past the end of beacons, such as a footer row, open nothing.
			if (position < activity.beacons.size()) {
				Intent intent = new Intent(activity, BeaconDetailActivity.class);
				intent.putExtra("beacon", (Parcelable) activity.beacons.get(position));
				activity.startActivity(intent);
			}
		}
	}
}
