/*
 * Receives finished grid thumbnail loads and sets a bitmap only when it is non-null and the first
 * extra parameter equals the ImageView's current tag; mismatches and null bitmaps are logged under
 * the adapter's tag.
 */
package com.selrevik.forsell.imageup;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.selrevik.forsell.imageup.helper.ImageLoader;

class GridImageCallback implements ImageLoader.Callback{
	final GridAdapter adapter;
	GridImageCallback(GridAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
		if (imageView != null && bitmap != null) {
			String url = (String) params[0];
			if (url != null && url.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			} else {
				Log.e(adapter.logTag, "callback, bmp not match");
			}
		} else {
			Log.e(adapter.logTag, "callback, bmp null");
		}
	}
	
}
