/*
 * Applies an image upload's result to its UpImage and then refreshes the grid adapter. A code of
 * "0" marks the image uploaded and stores the returned URL, file name, thumbnail path and
 * thumbnail URL. A null response or any other code leaves the image flagged as uploading.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.dataservice.response.UploadResponse;

import network.ResponseCallback;

class ImageUploadCallback extends ResponseCallback<UploadResponse> {

	final BaseUpImageActivity	activity;
	private final UpImage		image;
	private final ImageGridAdapter2 adapter;

	ImageUploadCallback(BaseUpImageActivity activity, UpImage image, ImageGridAdapter2 adapter) {
		this.activity = activity;
		this.image = image;
		this.adapter = adapter;
	}

	@Override
	public void onResponse(UploadResponse response) {
		if (response != null && "0".equals(response.getCode())) {
			image.setUploading(false);
			image.setUploaded(true);
			image.setRemoteUrl(response.getUrl());
			image.setFileName(response.getFile());
			image.setUploadPath(response.getThumbnail());
			image.setUploadUrl(response.getThumbnail_url());

			adapter.notifyDataSetChanged();

		} else {
			image.setUploading(true);

			adapter.notifyDataSetChanged();
		}
	}

}
