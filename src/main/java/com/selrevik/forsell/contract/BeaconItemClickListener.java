package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the tapped beacon.
 */
class BeaconItemClickListener implements AdapterView.OnItemClickListener {
	final AddBeaconListActivity activity;

	BeaconItemClickListener(AddBeaconListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are subtracted; taps on a header or a footer are ignored.
		position -= activity.listView.getHeaderViewsCount();
		if (position >= 0 && position < activity.beacons.size()) {
			Intent intent = new Intent(activity, BeaconDetailActivity.class);
			// Each beacon entry must be Parcelable; the cast throws a ClassCastException
			// otherwise.
			intent.putExtra("beacon", (Parcelable) activity.beacons.get(position));
			activity.startActivity(intent);
		}
	}
}
