package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.stores.StoreDetailActivity;

/**
 * Opens the tapped shop's detail in mode 5, which offers its beacon list and adding a beacon.
 */
class VendorItemClickListener implements AdapterView.OnItemClickListener {
	final VendorListAddBeaconActivity activity;

	VendorItemClickListener(VendorListAddBeaconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are subtracted; taps on a header or a footer are ignored.
		position -= activity.listView.getHeaderViewsCount();
		if (position >= 0 && position < activity.shops.size()) {
			Intent intent = new Intent(activity, StoreDetailActivity.class);
			// Shop must implement Parcelable, or the cast throws when a row is tapped.
			intent.putExtra("shop", (Parcelable) activity.shops.get(position));
			// The mode is put as an int, so the receiving screen must read "caozuo" as an int to
			// see mode 5.
			intent.putExtra("caozuo", 5);
			activity.startActivity(intent);
		}
	}
}
