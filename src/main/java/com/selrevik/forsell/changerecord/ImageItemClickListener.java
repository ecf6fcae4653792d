/*
 * Opens the photo of a tapped item. The position indexes the activity's images list, and that
 * image's getImage value is passed to openPhoto.
 */
package com.selrevik.forsell.changerecord;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Image;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final ChangeShopDetialActivity activity;

	ImageItemClickListener(ChangeShopDetialActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Image image = activity.images.get(position);
		activity.openPhoto(image.getImage());
	}
}
