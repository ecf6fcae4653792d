/*
 * Opens the photo picker when the tapped upload-grid entry has a local path starting with
 * "addimg"; taps on any other entry do nothing.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class CreateContractPhotoClickListener implements AdapterView.OnItemClickListener {
	final CreatContractActivity activity;

	CreateContractPhotoClickListener(CreatContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.upImages.get(position).getLocalPath().startsWith("addimg")) {
			activity.showPhotoPicker();
		}
	}
}
