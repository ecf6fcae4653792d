/*
 * Shows a select dialog of the job's operation options. It passes the adapter's context and
 * handler, code 7, three empty strings and the job itself; the merchant version uses code 5.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.dataservice.entity.Job;

import java.util.List;

class JobOperateOptionClickListener implements View.OnClickListener {

	final SellListAdapter adapter;

	private final Job job;

	JobOperateOptionClickListener(SellListAdapter adapter, Job job) {

		this.adapter = adapter;
		this.job = job;
	}

	@Override
	public void onClick(View v) {

		List<String> functions = job.getOperateoption();

		SelectDialog mSelectDialog = new SelectDialog(adapter.context,
				"选择一个操作项", functions, adapter.handler,
				7, "", "", "", job);

		mSelectDialog.show();

	}
}
