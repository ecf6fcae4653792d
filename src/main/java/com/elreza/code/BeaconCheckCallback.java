package com.elreza.code;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrevik.forsell.dataservice.response.BeaconCheckCodeResponse;
import com.selrevik.forsell.map.BeaconMapActivity;

import network.ResponseCallback;

/**
 * A valid code opens the beacon map with the code and the scan's extras; otherwise the server's
 * message is shown and the next frame is scanned.
 */
class BeaconCheckCallback extends ResponseCallback<BeaconCheckCodeResponse> {

	final ScanActivity activity;
	private final String code;

	BeaconCheckCallback(ScanActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onResponse(BeaconCheckCodeResponse response) {
		// Only an is_valid of exactly "1" counts; a null response skips the toast and goes
		// straight to a rescan.
		if (response != null && "1".equals(response.getIs_valid())) {
			Intent intent = new Intent(activity, BeaconMapActivity.class);
			intent.putExtra("code", code);
			intent.putExtra("source", activity.source);
			intent.putExtra("shopid", activity.shopId);
			intent.putExtra("jobid", activity.jobId);
			intent.putExtra("merchantid", activity.merchantId);
			intent.putExtra("oldid", activity.oldContractId);
			intent.putExtra("supplierid", activity.supplierId);
			activity.startActivity(intent);
			// The scan screen is finished after the map starts, so going back from the map skips
			// it.
			activity.finish();
		} else {
			if (response != null) {
				// result_msg wins; msg is used only when result_msg is null or empty.
				String msg = TextUtils.isEmpty(response.getResult_msg()) ? response.getMsg() : response.getResult_msg();
				if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			}
			// Nothing else asks for another frame after a decode.
			activity.startScanning();
		}
	}
}
