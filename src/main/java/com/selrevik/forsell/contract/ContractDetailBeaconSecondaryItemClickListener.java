/*
 * Opens BeaconDetailActivity for a tapped row of the search results list, passing that search
 * beacon as the "beacon" extra.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class ContractDetailBeaconSecondaryItemClickListener implements AdapterView.OnItemClickListener {
	final ContractDetailBeaconListActivity activity;
	
	ContractDetailBeaconSecondaryItemClickListener(ContractDetailBeaconListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The search list's header count is subtracted so the row maps onto searchBeacons. A
		// header tap gives a negative index and is skipped, and positions at or past its size are
		// ignored.
		if (position - activity.searchListView.getHeaderViewsCount() >= 0) {
			position = position - activity.searchListView.getHeaderViewsCount();
			if (position < activity.searchBeacons.size()) {
				Intent intent = new Intent(activity, BeaconDetailActivity.class);
				intent.putExtra("beacon", (Parcelable) activity.searchBeacons.get(position));
				activity.startActivity(intent);
			}
		}
	}
}
