/*
 * Runs the viewer's setup messages on the thread that created it, the activity's main thread.
 * Cases 1 and 2 match PhotosActivity's MSG_SHOW_IMAGES and MSG_LOAD_ERROR. Showing images builds a
 * PhotosAdapter and attaches it to the pager.
 */
package com.selrevik.forsell.image.photos;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class PhotosHandler extends Handler {

	final PhotosActivity activity;
	PhotosHandler(PhotosActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(!Thread.currentThread().isInterrupted()){
			switch (msg.what) {
				case 2 : { // load error
					activity.progressBar.setVisibility(View.GONE);
					Bundle b = msg.getData();
					String err = b.getString("err");
					break;
				}
				case 1 : { // show images
					activity.progressBar.setVisibility(View.GONE);
					if (activity.imageUrls == null) {
						// An empty list still gets an adapter so the pager has a count of zero.
						activity.imageUrls = new ArrayList<String>();
					}
					activity.adapter = new PhotosAdapter(activity, activity.imageUrls, activity.pageCounter);
					
					// Falls back to the first page when the stored position is past the end; 3
					// URLs with position 5 open page 0.
					int startPos = activity.imageUrls.size()>activity.position?activity.position:0;
					activity.pager.setAdapter(activity.adapter);
					// Jumps without animation, so the pager opens directly on the chosen photo.
					activity.pager.setCurrentItem(startPos, false);
					break;
				}
			}
		}
	}
}
