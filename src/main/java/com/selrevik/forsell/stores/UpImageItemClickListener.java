/*
 * Opens the photo picker when the tapped upload item is the add placeholder, which is recognised
 * by a local path starting with "addimg"; taps on other items do nothing here.
 */
package com.selrevik.forsell.stores;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.contract.UpImage;

class UpImageItemClickListener implements AdapterView.OnItemClickListener {
	final StoreCreateActivity activity;

	UpImageItemClickListener(StoreCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.images.get(position).getLocalPath().startsWith("addimg")) {
			activity.showPhotoPicker();
		}
	}
}
