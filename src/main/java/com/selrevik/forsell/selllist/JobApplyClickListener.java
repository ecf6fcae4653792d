/*
 * Opens the job detail screen for one job in "apply" mode when the job's button in the sell list
 * is tapped; the adapter's context must be an Activity for the cast.
 */
package com.selrevik.forsell.selllist;

import android.app.Activity;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.Job;

class JobApplyClickListener implements View.OnClickListener {

	final SellListAdapter adapter;

	private final Job job;

	JobApplyClickListener(SellListAdapter adapter, Job job) {

		this.adapter = adapter;
		this.job = job;
	}

	@Override
	public void onClick(View v) {
		SellListNavigator.startJobDetail((Activity) adapter.context, job, "apply");
	}
}
