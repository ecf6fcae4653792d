/*
 * Opens the tapped picture from ChangeDeviceDetailActivity's image grid through openPhoto, using
 * that image's URL.
 */
package com.selrevik.forsell.changerecord;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Image;

/**
* 图片点击响应
* 
*/
class DeviceImageClickListener implements AdapterView.OnItemClickListener {
	final ChangeDeviceDetailActivity activity;

	DeviceImageClickListener(ChangeDeviceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes activity.images directly, with no header offset applied.
		Image image = activity.images.get(position);
		activity.openPhoto(image.getImage());
	}
}
