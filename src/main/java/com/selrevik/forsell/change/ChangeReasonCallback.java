/*
 * Finishes a change-reason submission: on response code "0" it opens ChangeSuccessActivity with
 * the activity's changeType, returns RESULT_FINISH and closes the form, otherwise it toasts the
 * server message or a network-failure fallback.
 */
package com.selrevik.forsell.change;

import network.ResponseCallback;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.BaseResponse;

class ChangeReasonCallback extends ResponseCallback<BaseResponse> {
    final ChangeResonActivity activity;

    ChangeReasonCallback(final ChangeResonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.dismissProgressDialog();
        String msg = "";
        // Cleared before branching so the form can be submitted again after any failure.
        activity.submitting = false;

        if (response != null) {
            if ("0".equals(response.getCode())) {
                final Intent jumpIntent = new Intent(activity, ChangeSuccessActivity.class);
                jumpIntent.putExtra("type", activity.changeType);
                activity.startActivity(jumpIntent);
                activity.setResult(ChangeResonActivity.RESULT_FINISH);
                activity.finish();
                return;
            } else {
                msg = response.getMsg();
            }
        }
        // Covers both a null response and a failure reply that carries an empty message.
        if (TextUtils.isEmpty(msg)) {
            msg = "网络连接失败，请稍后重试";
        }
        activity.showToast(msg);
    }
}
