/*
 * Looks up the tapped adapter position in emailImages and hands that Image's image value to
 * openPhoto, so the position must match the list that backs this grid.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Image;

class ContractElecDetailPhotoSeventhClickListener implements AdapterView.OnItemClickListener {
	final ContractElecDetailActivity activity;
	
	ContractElecDetailPhotoSeventhClickListener(ContractElecDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Image image = activity.emailImages.get(position);
		activity.openPhoto(image.getImage());
	}
}
