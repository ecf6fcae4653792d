/*
 * Supplies one zoomable page per image URL to the photo pager. Each page is bound twice. On
 * creation its image load starts and the view is added to the pager. When it becomes the primary
 * page, the previous page's zoom is reset, its image is loaded again, the page counter and
 * AppConfig.cachedString are updated, and the pager's currentView is set. The pager's swipe rules
 * then follow the image on screen.
 */
package com.selrevik.forsell.image.photos;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.utils.AppConfig;

import java.util.List;

public class PhotosAdapter extends PagerAdapter {

	/**
	 * Starts at -1 so that the first setPrimaryItem call, for page 0, still counts as a change and
	 * binds.
	 */
	protected int currentPosition = -1;
	protected final Context context;
	protected List<String> imageUrls;
	protected TextView pageCounter;

	public PhotosAdapter(Context c, List<String> imgUrls, TextView textView) {
		context = c;
		imageUrls = imgUrls;
		pageCounter = textView;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without a parent; bindPage adds it to the container.
		View itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.image_photos_item, null);
		if (getCount() > 0) {
			bindPage(container, itemView, position, true);
		}
		return itemView;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The pager calls this repeatedly for the same page, so work is done only when the primary
		// page actually changes.
		if (currentPosition != position) {
			PhotosViewPager curr = (PhotosViewPager) container;
			if (curr.currentView != null) {
				// The page being left returns to its fitted size before the new one takes over.
				curr.currentView.resetZoom();
			}
			currentPosition = position;
			View view = (View) object;
			if (getCount() > 0) {
				ScaleImageView current = bindPage(container, view, position, false);
				((PhotosViewPager) container).currentView = current;
			}
		}
	}

	/**
	 * With rootView true it only starts the load and adds the view at index 0. With false it also
	 * publishes the URL and updates the counter, which is done only for the visible page.
	 */
	private ScaleImageView bindPage(ViewGroup container, View view, int position, boolean rootView) {
		String imageUrl = imageUrls.get(position);

		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.img_progressBar);
		final ScaleImageView photosView = (ScaleImageView) view.findViewById(R.id.scale_image);

		if (!rootView) {
			AppConfig.cachedString=imageUrl;
			// Counter is one-based; position 2 of 10 shows "3/10".
			pageCounter.setText(String.valueOf(position + 1) + "/" + getCount());
		}
		
		photosView.loadImage(progressBar, imageUrl, false);

		if (rootView) {
			container.addView(view, 0);
		}
		
		return photosView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key object returned by instantiateItem.
		return view.equals(object);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Formats the counter the same way as bindPage for an arbitrary page.
	 */
	public void updatePageCounter(int pos) {
		pageCounter.setText(String.valueOf(pos + 1) + "/" + getCount());
	}
}
