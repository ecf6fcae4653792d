/*
 * Looks up the tapped adapter position in businessLicenceImages and hands that Image's image value
 * to openPhoto, so the position must match the list that backs this grid.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Image;

class ContractMallDetailPhotoClickListener implements AdapterView.OnItemClickListener {
	final ContractMallDetailActivity activity;

	ContractMallDetailPhotoClickListener(ContractMallDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Image image = activity.businessLicenceImages.get(position);
		activity.openPhoto(image.getImage());
	}
}
