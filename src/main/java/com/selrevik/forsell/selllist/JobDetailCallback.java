/*
 * Shows the job detail scroll view only when the response is present and has code "0", and hides
 * it otherwise. It then hands the response to the activity, even when that response is null.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import android.view.View;

import com.selrevik.forsell.dataservice.response.JobDetailResponse;

class JobDetailCallback extends ResponseCallback<JobDetailResponse> {

	final JobDetailActivity activity;

	JobDetailCallback(JobDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onResponse(JobDetailResponse t) {
		if (t != null && "0".equals(t.getCode())) {

			activity.scrollView.setVisibility(View.VISIBLE);
		} else {

			activity.scrollView.setVisibility(View.GONE);
		}

		activity.showContent();
		activity.handleResponse(t);
	}
}
