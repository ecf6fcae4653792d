/*
 * Gathers the form into the create request and shows progress, then sends the request only when
 * none is pending.
 */
package com.selrevik.forsell.vendor;

import android.view.View;

/**
 * 提交点击事件
 */
class SubmitClickListener implements View.OnClickListener {
    final CreatVendorActivity activity;

    SubmitClickListener(CreatVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.collectRequest();
        activity.showProgressDialog("");
        // SubmitCreateCallback clears requestSent, so repeat taps before a reply do not submit
        // twice.
        if (!activity.requestSent) {
            activity.requestSent = true;
            activity.createRequest.doRequest(new SubmitCreateCallback(this));
        }
    }
}
