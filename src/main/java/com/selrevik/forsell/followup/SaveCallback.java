package com.selrevik.forsell.followup;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.MerchantfollowaddResponse;

import network.ResponseCallback;

/**
 * Handles the reply to the add request. It closes the progress dialog and clears submitting so a
 * later tap can send again. On code "0" it returns result 900 and finishes; otherwise it shows the
 * server message, or the fallback text when the response or message is missing.
 */
class SaveCallback extends ResponseCallback<MerchantfollowaddResponse> {

	final AddFollowupActivity activity;

	SaveCallback(AddFollowupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MerchantfollowaddResponse response) {
		activity.dismissProgressDialog();
		String msg = null;
		activity.submitting = false;
		if (response != null) {
			if ("0".equals(response.getCode())) {
				activity.setResult(900);
				activity.finish();
				return;
			}
			msg = response.getMsg();
		}
		activity.showToast(TextUtils.isEmpty(msg) ? "网络连接失败，请稍后重试" : msg);
	}
}
