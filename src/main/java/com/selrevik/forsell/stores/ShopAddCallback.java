/*
 * Handles the server's reply to a store-creation request.
 */
package com.selrevik.forsell.stores;

import android.content.Intent;

import com.selrevik.forsell.dataservice.response.ShopAddResponse;
import network.ResponseCallback;

class ShopAddCallback extends ResponseCallback<ShopAddResponse> {
	final StoreCreateActivity activity;

	ShopAddCallback(StoreCreateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(ShopAddResponse result) {
		// Clears the submitting flag and the progress dialog on every reply, so the user can
		// submit again after a failure.
		activity.submitting = false;
		activity.dismissProgressDialog();
		// Only a non-null reply with code "0" opens the success screen and closes this one; in
		// every other case the form stays open.
		if (result != null && "0".equals(result.getCode())) {
			Intent intent = new Intent(activity.context,
					StoreCreateSuccessActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}

	}

}
