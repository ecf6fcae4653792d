/*
 * Opens the detail screen for the beacon tapped in the job-beacons list.
 */
package com.selrevik.forsell.selllist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.contract.BeaconDetailActivity;
import com.selrevik.forsell.dataservice.entity.Beacon;

class JobBeaconItemClickListener implements AdapterView.OnItemClickListener {

	final JobBeaconsActivity activity;

	JobBeaconItemClickListener(JobBeaconsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position counts header views, so they are subtracted first. With one header,
		// position 3 is beacon 2, and position 0, the header itself, gives a negative index and is
		// ignored. Positions past the list's end are skipped too.
		int headercount = activity.listView.getHeaderViewsCount();

		if (position - headercount >= 0) {
			int index = position - headercount;
			if (index < activity.beacons.size()) {

				Beacon beacon = activity.beacons.get(index);
				Intent intent = new Intent(activity.context, BeaconDetailActivity.class);
				intent.putExtra("beacon", beacon);
				activity.startActivity(intent);

			}
		}
	}
}
