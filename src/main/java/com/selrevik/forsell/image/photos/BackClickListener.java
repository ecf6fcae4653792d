/*
 * Forwards a click on the viewer's back button to PhotosActivity.closeActivity, which finishes the
 * screen with a fade.
 */
package com.selrevik.forsell.image.photos;

import android.view.View;

	class BackClickListener implements View.OnClickListener {

		final PhotosActivity activity;

		BackClickListener(PhotosActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.closeActivity();
		}
	}
