/*
 * Opens the edit screen for a tapped beacon row. The list position is shifted past the header rows
 * to get an index into the activity's beacons list, and that beacon is sent along with the job and
 * supplier ids.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class BeaconItemClickListener2 implements AdapterView.OnItemClickListener {

	final ChangeBeaconListActivity activity;

	BeaconItemClickListener2(ChangeBeaconListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Header rows give a negative index and are ignored. Positions past the last beacon are
		// dropped by the size check below.
		if (position - activity.listView.getHeaderViewsCount() < 0)
			return;

		position -= activity.listView.getHeaderViewsCount();

		if (position >= activity.beacons.size())
			return;

		Intent intent = new Intent(activity, EditBeaconActivity.class);
		intent.putExtra("isdeviceedit", true);
		intent.putExtra("position", position);
		intent.putExtra("beacon", (Parcelable) activity.beacons.get(position));
		intent.putExtra("jobid", activity.jobId);
		intent.putExtra("supplierid", activity.supplierId);
		// Request code 0 sends the edit result back to the activity's onActivityResult.
		activity.startActivityForResult(intent, 0);
	}
}
