/*
 * Looks up the tapped adapter position in areaCertifyImages and hands that Image's image value to
 * openPhoto, so the position must match the list that backs this grid.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Image;

class ContractMallDetailPhotoSixthClickListener implements AdapterView.OnItemClickListener {
	final ContractMallDetailActivity activity;

	ContractMallDetailPhotoSixthClickListener(ContractMallDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Image image = activity.areaCertifyImages.get(position);
		activity.openPhoto(image.getImage());
	}
}
