package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.JobBeaconDelResponse;

import network.ResponseCallback;

/**
 * Reports a beacon delete: code "0" marks the list changed and reloads it from page 1; anything
 * else shows the server message or the network-failure text.
 */
class BeaconDeleteCallback extends ResponseCallback<JobBeaconDelResponse> {
	final AddBeaconListActivity activity;

	BeaconDeleteCallback(AddBeaconListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JobBeaconDelResponse response) {
		// Cleared first, so the reload below is not dropped by the one-request guard.
		activity.loading = false;
		String msg = "";
		if (response != null) {
			if ("0".equals(response.getCode())) {
				// Set only after a successful delete.
				activity.beaconChanged = true;
				// Page "1" makes the list callback clear the rows before adding.
				activity.pageIndex = "1";
				// The progress dialog stays up until the list callback dismisses it.
				activity.loadBeacons();
				return;
			}
			// A null or empty msg falls back to the network-failure text below.
			msg = response.getMsg();
		}
		// Dismissed here because no reload follows a failure.
		activity.dismissProgressDialog();
		if (TextUtils.isEmpty(msg))
			msg = "网络连接失败，请稍后重试";
		activity.showToast(msg);
	}
}
