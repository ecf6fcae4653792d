/*
 * Shows the full photo for a tapped grid item by looking up activity.images at the adapter
 * position and passing that Image's image value to showPhoto.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Image;

class ContractDetailImageClickListener implements AdapterView.OnItemClickListener {
	final ContractDetailActivity activity;

	ContractDetailImageClickListener(ContractDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Image image = activity.images.get(position);
		activity.showPhoto(image.getImage());
	}
}
