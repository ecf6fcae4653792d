/*
 * Updates one image slot after an upload. It hides the given view if there is one. On code "0" it
 * loads the returned URL into the image view and records the returned file as the activity's
 * imagePath. On failure it shows the error view if one was supplied.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.dataservice.response.UploadResponse;
import com.selrevik.forsell.image.AsyncImageView;

import network.ResponseCallback;

class UploadViewCallback extends ResponseCallback<UploadResponse> {

	final BaseUpImageActivity	activity;
	private final View			view;
	private final AsyncImageView	imageView;
	private final View			errorView;

	UploadViewCallback(BaseUpImageActivity activity, View view, AsyncImageView imageView, View errorView) {
		this.activity = activity;
		this.view = view;
		this.imageView = imageView;
		this.errorView = errorView;
	}

	@Override
	public void onResponse(UploadResponse response) {

		// view and errorView may be null and are checked; imageView has no check and must be
		// non-null.
		if (view != null)
			view.setVisibility(View.GONE);

		if (response != null && "0".equals(response.getCode())) {
			imageView.loadImage(response.getUrl());

			activity.imagePath = response.getFile();

		} else {

			if (errorView != null) {
				errorView.setVisibility(View.VISIBLE);
			}
		}
	}
}
