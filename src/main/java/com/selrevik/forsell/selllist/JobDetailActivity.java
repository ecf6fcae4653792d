/*
 * Shows one job's details in two tabs, left and right fragments, with an audit or operation status
 * line above them. loadData takes the job passed in the intent and requests its full details.
 * handleResponse then styles the status by its value, labels the tabs by the job type, may add a
 * right-side button, and binds the job to the left fragment. showFragment hides both tabs and then
 * shows the chosen one, creating and tagging it on first use. onClick's btn_right branch opens
 * JobBeaconsActivity with the job's type, category, id and beacon count.
 */
package com.selrevik.forsell.selllist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Job;
import com.selrevik.forsell.dataservice.request.JobDetailRequest;
import com.selrevik.forsell.dataservice.response.JobDetailResponse;

public class JobDetailActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private JobDetailRightFragment rightFragment;
	private JobDetailLeftFragment leftFragment;
	private RadioButton leftRadio;
	private RadioButton rightRadio;
	/**
	 * Starts as the job from the intent and is replaced by the response's job when a response
	 * arrives.
	 */
	private Job job;
	private String type;
	private String category;
	private String jobId;
	private TextView auditStatusView;
	private TextView auditNoteView;	
	/**
	 * Beacon count from the response, passed to JobBeaconsActivity as its count extra.
	 */
	private String applyBeaconsNum;
	ScrollView scrollView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_jobdetail);
		initViews();
	}	

	private void initViews() {
		setTitleText("查看详情");
		auditStatusView = (TextView) findViewById(R.id.tv_audit_status_desc);
		auditNoteView = (TextView)findViewById(R.id.tv_audit_note);	
		scrollView = (ScrollView)findViewById(R.id.sv_jobdetail);
		leftRadio = (RadioButton) findViewById(R.id.radio_left);
		leftRadio.setOnClickListener(this);
		rightRadio = (RadioButton) findViewById(R.id.radio_right);
		rightRadio.setOnClickListener(this);
		fragmentManager = getSupportFragmentManager();
		// After a restart the system has put back the tabs that were open, tagged "left" and "right".
		leftFragment = (JobDetailLeftFragment) fragmentManager.findFragmentByTag("left");
		rightFragment = (JobDetailRightFragment) fragmentManager.findFragmentByTag("right");
		// The left tab is shown first, created here if the system did not restore it.
		showFragment(R.id.radio_left);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.radio_left) {
			showFragment(id);  
		} else if(id == R.id.radio_right) {
			showFragment(id);
		}
		else if(id == R.id.btn_right) {
			Intent intent = new Intent(context,JobBeaconsActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("category", category);
			intent.putExtra("jobid", jobId);
			intent.putExtra("count", applyBeaconsNum);
			startActivity(intent);
		}
	}


	@Override
	public void loadData() {
		super.loadData();		
		job = getIntent().getParcelableExtra("job");	
		// Without a job extra, no detail request is sent.
		if(job != null) {
			jobId = job.getJob_id();
			type = job.getJob_type();
			JobDetailRequest request = new JobDetailRequest(context);
			request.setJob_id(jobId);
			request.doRequest(new JobDetailCallback(this));						
		}	
	}
	
	void handleResponse(JobDetailResponse response)
	{
		// A null response keeps the job from the intent, so its fields still fill the screen.
		if(response != null)
		{
			job = response.getJob();
		}
		
		if(job != null)
		{
			// Category comes only from the intent: "apply" uses the audit status, "install" the
			// operation status, and for anything else both stay empty, so no style branch matches
			// and the status text is blank.
			category = getIntent().getStringExtra("category");
			leftRadio.setChecked(true);
			String auditStatus = "";
			String auditReason = job.getAudit_note();
			String auditStatusDesc = "";
			if("apply".equals(category)) {
				auditStatus = job.getAudit_status();
				auditStatusDesc = job.getAudit_status_desc();
			}
			
			else if("install".equals(category)) {
				auditStatus = job.getOperate_status();
				auditStatusDesc = job.getOperate_status_desc();
			}
			applyBeaconsNum = job.getApply_beacons_num();
			if("undetermined".equals(auditStatus)) {
				auditStatusView.setTextColor(0xffff8208);
				auditNoteView.setTextColor(0xffff8208);
				Drawable drawable = getResources().getDrawable(R.drawable.type_icon);    		   	    		   
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first; without them the icon would have zero size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				auditStatusView.setCompoundDrawables(drawable, null, null, null);
			}
			else if("excuting".equals(auditStatus)||"auditing".equals(auditStatus)) {
				auditStatusView.setTextColor(0xffff8208);
				auditNoteView.setTextColor(0xffff8208);
				Drawable drawable = getResources().getDrawable(R.drawable.type_icon);    		   	    		   
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				auditStatusView.setCompoundDrawables(drawable, null, null, null);
			}			
			else if("audit_reject".equals(auditStatus)) {
				auditStatusView.setTextColor(0xffff0000);
				auditNoteView.setTextColor(0xffff0000);
				Drawable drawable = getResources().getDrawable(R.drawable.typeerr_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				auditStatusView.setCompoundDrawables(drawable, null, null, null);
				auditNoteView.setText(auditReason);
				auditNoteView.setVisibility(View.VISIBLE);
			}
			else if("audited".equals(auditStatus)) {
				// An audited apply job gets a right button whose clicks come to this activity's
				// onClick.
				if("apply".equals(category))
					setRightButtonStyle("Beacon设备", 15,getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, this);
				auditStatusView.setTextColor(0xff4fae00);
				auditNoteView.setTextColor(0xff4fae00);
				Drawable drawable = getResources().getDrawable(R.drawable.finish);    
				drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
				auditStatusView.setCompoundDrawables(drawable, null, null, null);
			}
			auditStatusView.setText(auditStatusDesc);
			leftRadio.setChecked(true);
			// For install jobs the right button is labeled by type, add or delete; a type that is
			// neither leaves the left tab's label unchanged.
			if("add".equals(type)) {
				leftRadio.setText("新增设备信息");
				if("install".equals(category))
				setRightButtonStyle("新增设备", 15,getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, this);
			}
			else if("delete".equals(type)) {
				leftRadio.setText("删除设备信息");
				if("install".equals(category))
				setRightButtonStyle("删除设备", 15,getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, this);
			}
			rightRadio.setText("门店信息");	
			// The left fragment always exists here, because initViews created it before any
			// response arrived.
			leftFragment.bindJob(job);			
		}
	}
	
	/**
	 * Called with a radio button id; any other id adds nothing but still hides both tabs.
	 */
	public void showFragment(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);

		switch (index) {
			case R.id.radio_left:
				leftRadio.setChecked(true);
				if (leftFragment != null) {
					transaction.show(leftFragment);
				} else {
					// A new fragment takes the job as it is at this moment; handleResponse later
					// rebinds the left one.
					leftFragment = new JobDetailLeftFragment(context,job);
					transaction.add(R.id.container, leftFragment, "left");
				}
				break;
	
			case R.id.radio_right:
				rightRadio.setChecked(true);	
				if (rightFragment != null) {
					transaction.show(rightFragment);
				} else {
					rightFragment = new JobDetailRightFragment(context,job);
					transaction.add(R.id.container, rightFragment, "right");
				}
				break;
		}
		transaction.commit();
	}
	
	public void hideFragments(FragmentTransaction transaction)
	{
		// Null fragments are skipped, since a tab not yet opened has no fragment to hide.
		if (leftFragment != null) {
			transaction.hide(leftFragment);
		}
		if (rightFragment != null) {
			transaction.hide(rightFragment);
		}
	}
}
