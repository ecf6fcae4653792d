/*
 * Sends a cancel request for the current job, then closes the dialog and finishes the
 * job-operation screen.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.dataservice.request.JobCancelRequest;
import com.selrevik.forsell.view.ConfirmDialog;

class JobCancelClickListener implements View.OnClickListener {

	final OperateJobActivity activity;

	private final ConfirmDialog dialog;

	JobCancelClickListener(OperateJobActivity activity, ConfirmDialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		JobCancelRequest request = new JobCancelRequest(activity.context);
		request.setJob_id(activity.job.getJob_id());
		request.doRequest(new JobCancelCallback(this));
		dialog.dismiss();
		// The screen finishes right after the request is sent, without waiting for its response.
		activity.finish();
	}
}
