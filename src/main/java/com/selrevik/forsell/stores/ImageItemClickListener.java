/*
 * Opens the full-size image for a tapped cell on the store detail screen.
 */
package com.selrevik.forsell.stores;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Image;

class ImageItemClickListener implements AdapterView.OnItemClickListener
{
	final StoreDetailActivity activity;

	ImageItemClickListener(StoreDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The position indexes activity.images, so that list must be in the grid's order; getImage
		// is passed rather than the thumbnail.
		Image image = activity.images.get(position);
		activity.showPhoto(image.getImage());
	}
}
