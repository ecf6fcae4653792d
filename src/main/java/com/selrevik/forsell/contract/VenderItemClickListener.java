package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.stores.StoreDetailActivity;

/**
 * Opens the detail screen of the tapped shop.
 */
class VenderItemClickListener implements AdapterView.OnItemClickListener {
	final AddVenderActivity activity;

	VenderItemClickListener(AddVenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are subtracted; taps on a header or a footer are ignored.
		position -= activity.listView.getHeaderViewsCount();
		if (position >= 0 && position < activity.shops.size()) {
			// Unlike the beacon flow, no "caozuo" mode extra is passed here.
			Intent intent = new Intent(activity, StoreDetailActivity.class);
			// Shop must implement Parcelable, or this cast throws when a row is tapped.
			intent.putExtra("shop", (Parcelable) activity.shops.get(position));
			activity.startActivity(intent);
		}
	}
}
