/*
 * Looks up the tapped adapter position in merchantListImages and hands that Image's image value to
 * openPhoto, so the position must match the list that backs this grid.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Image;

class ContractMallDetailPhotoFourthClickListener implements AdapterView.OnItemClickListener {
	final ContractMallDetailActivity activity;

	ContractMallDetailPhotoFourthClickListener(ContractMallDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Image image = activity.merchantListImages.get(position);
		activity.openPhoto(image.getImage());
	}
}
