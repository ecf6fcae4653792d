/*
 * Receives the result of the job cancel request sent by the cancel button; it keeps that listener
 * and takes no action on the response.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.JobCancelResponse;

class JobCancelCallback extends ResponseCallback<JobCancelResponse> {

	final JobCancelClickListener parent;

	JobCancelCallback(JobCancelClickListener parent) {

		this.parent = parent;
	}

	@Override
	public void onResponse(JobCancelResponse t) {
	}
}
