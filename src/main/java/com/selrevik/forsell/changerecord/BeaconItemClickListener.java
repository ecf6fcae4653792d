/*
 * Opens BeaconDetailActivity for a tapped row of the device activity's list, passing the matching
 * entry of activity.beacons as a Parcelable extra named "beacon".
 */
package com.selrevik.forsell.changerecord;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.contract.BeaconDetailActivity;

/**
* 设备点击响应
* 
*/
class BeaconItemClickListener implements AdapterView.OnItemClickListener {
	final ChangeDeviceDetailActivity activity;

	BeaconItemClickListener(ChangeDeviceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions count list headers. With one header, position 0 is the header and is
		// ignored, and position 3 maps to beacons index 2.
		if (position - activity.listView.getHeaderViewsCount() >= 0){
			position = position - activity.listView.getHeaderViewsCount();
		}else{
			return;
		}
		// Rows past the end of beacons, such as a footer row, are ignored.
		if (position >= activity.beacons.size())
			return;
		Intent intent = new Intent(activity,
				BeaconDetailActivity.class);
		intent.putExtra("beacon", (Parcelable) activity.beacons.get(position));
		activity.startActivity(intent);
	}
}
