/*
 * Finishes an add or delete device submission: on code "0" it opens ChangeSuccessActivity with
 * type 5 when isAdd is set and 6 otherwise, returns RESULT_FINISH and closes the form; on failure
 * it toasts the server message or a network-failure fallback.
 */
package com.selrevik.forsell.change;

import network.ResponseCallback;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.JobAddResponse;

class SubmitResponseCallback extends ResponseCallback<JobAddResponse> {
    final AddDelDeviceActivity activity;

    SubmitResponseCallback(final AddDelDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JobAddResponse response) {
        activity.dismissProgressDialog();
        String msg = "";
        // Cleared on every reply so the user can submit again after a failure.
        activity.submitting = false;
        if (response != null) {
            if ("0".equals(response.getCode())) {
                final Intent jumpIntent = new Intent(activity, ChangeSuccessActivity.class);
                if (activity.isAdd) {
                    jumpIntent.putExtra("type", 5);
                } else {
                    jumpIntent.putExtra("type", 6);
                }
                activity.startActivity(jumpIntent);
                activity.setResult(ChangeResonActivity.RESULT_FINISH);
                activity.finish();
                return;
            } else {
                msg = response.getMsg();
            }
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "网络连接失败，请稍后重试";
        }
        activity.showToast(msg);
    }
}
