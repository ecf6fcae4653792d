/*
 * Passes a job's beacon-list response, null or not, straight to the job-beacons screen, which does
 * all the handling.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.JobBeaconListResponse;

class JobBeaconsDetailCallback extends ResponseCallback<JobBeaconListResponse> {

	final JobBeaconsActivity activity;

	JobBeaconsDetailCallback(JobBeaconsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onResponse(JobBeaconListResponse t) {
		activity.handleResponse(t);
	}
}
