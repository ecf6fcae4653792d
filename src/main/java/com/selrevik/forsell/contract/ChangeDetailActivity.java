/*
 * Shows one contract change record passed in the "info" extra and lets the user open its beacon
 * image in the photo viewer. onCreate fills the views from that extra at once through showDetail,
 * then shows a progress dialog and sends a ContractChangeDetailRequest for the same change id,
 * with ChangeDetailCallback receiving this activity. showDetail sets imageUrl and onClick reads
 * it, so tapping the image before any record with beacon amount info has been shown gives a toast
 * instead of opening the viewer.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.BeaconAmountInfo;
import com.selrevik.forsell.dataservice.entity.Changed;
import com.selrevik.forsell.dataservice.request.ContractChangeDetailRequest;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.image.photos.PhotosActivity;

import java.util.ArrayList;

public class ChangeDetailActivity extends BaseActivity {
	
	/**
	 * Package-visible and read on every showDetail call, so replacing it and calling showDetail
	 * again redraws the screen.
	 */
	Changed changed;

	private TextView typeView;
	private TextView reasonView;
	private TextView personView;
	private TextView statusView;
	private TextView preNumView;
	private TextView lastNumView;
	private TextView timeView;
	private AsyncImageView imgView;
	private TextView changeReasonView;
	
	/**
	 * Null until a record with beacon amount info is shown; a later record without that info
	 * leaves the old address in place.
	 */
	private String imageUrl;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// May be null; showDetail tolerates that, but requestDetail dereferences it, so a
		// launch without "info" fails in onCreate.
		changed = getIntent().getParcelableExtra("info");
		
		setContentView(R.layout.activity_changedetail);
		setTitleText("变更详情");
		
		typeView = (TextView) findViewById(R.id.change_type);
		reasonView = (TextView) findViewById(R.id.change_reason);
		personView = (TextView) findViewById(R.id.change_person);
		statusView = (TextView) findViewById(R.id.change_type2);
		
		preNumView = (TextView) findViewById(R.id.change_prenum);
		lastNumView = (TextView) findViewById(R.id.change_lastnum);
		timeView = (TextView) findViewById(R.id.change_time);
		imgView = (AsyncImageView) findViewById(R.id.change_img);
		// Taps reach this activity's onClick, which opens the viewer for imageUrl.
		imgView.setOnClickListener(this);
		
		changeReasonView = (TextView) findViewById(R.id.change_reason2);
		
		// Drawing from the extra first means the page is not blank while the detail request runs.
		showDetail();

		showProgressDialog("");
		requestDetail();
		
	}
	
	/**
	 * Every status branch resets both colours and the icon, so calling this again is safe for
	 * those views, but the count and image views keep earlier values when the new record has no
	 * beacon amount info.
	 */
	final void showDetail() {
		
		if (changed == null) return;
		
		String status = changed.getExamine_status_value();
		
		// Status "3" gets red text and typeerr_icon, "1" gets colour 0xffff8208 and type_icon, and
		// anything else, including null, gets colour 0xff4fae00 and the finish icon.
		if ("3".equals(status)) {
			typeView.setTextColor(Color.RED);
			reasonView.setTextColor(Color.RED);
			Drawable leftDrawable = getResources().getDrawable(R.drawable.typeerr_icon);    
			// setCompoundDrawables draws nothing for a drawable without bounds, so each branch
			// sizes its icon to its own minimum width and height first.
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight()); 
			typeView.setCompoundDrawables(leftDrawable, null, null, null);
		} else if ("1".equals(status)) {
			typeView.setTextColor(0xffff8208);
			reasonView.setTextColor(0xffff8208);
			Drawable leftDrawable = getResources().getDrawable(R.drawable.type_icon);    
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight()); 
			typeView.setCompoundDrawables(leftDrawable, null, null, null);
		} else {
			typeView.setTextColor(0xff4fae00);
			reasonView.setTextColor(0xff4fae00);
			Drawable leftDrawable = getResources().getDrawable(R.drawable.finish);    
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight()); 
			typeView.setCompoundDrawables(leftDrawable, null, null, null);
		}
		
		typeView.setText(changed.getExamine_status());
		// The same status text goes into both the header and the status row.
		statusView.setText(changed.getExamine_status());
		
		String reason = changed.getExamine_reason();
		// A null or empty review reason removes the row from layout rather than showing a blank
		// line.
		if (TextUtils.isEmpty(reason)) {
			reasonView.setVisibility(View.GONE);
		} else {
			reasonView.setText(reason);
			reasonView.setVisibility(View.VISIBLE);
		}
		
		personView.setText(changed.getCreate_person());
		timeView.setText(changed.getCreate_time());
		changeReasonView.setText(changed.getChange_reason());
		
		BeaconAmountInfo beaconAmountInfo = changed.getBeacon_amount_info();
		// With no beacon amount info, the two count views and the image keep whatever they showed
		// before.
		if (beaconAmountInfo != null) {
			preNumView.setText(beaconAmountInfo.getBeacon_amount_pre());
			lastNumView.setText(beaconAmountInfo.getBeacon_amount());
			imgView.loadImage(beaconAmountInfo.getBeacon_img());
			imageUrl = beaconAmountInfo.getBeacon_img();
		}
		
		
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.change_img) {
			// Both null and "" count as missing here.
			if (TextUtils.isEmpty(imageUrl)) {
				showToast("未找到图片地址");
			} else {
				Intent intent = new Intent(this, PhotosActivity.class);
				// The viewer takes a list under "imgList", so the one address is wrapped in a
				// single-element list.
				ArrayList<String> imgList = new ArrayList<String>();
				imgList.add(imageUrl);
				intent.putExtra("imgList", imgList);
				startActivity(intent);
			}
		}
	}
	
	
	/**
	 * 请求详情
	 */
	private void requestDetail() {
		// The response goes to ChangeDetailCallback, which is handed this activity.
		ContractChangeDetailRequest request = new ContractChangeDetailRequest(this);
		request.setChange_id(changed.getChange_id());
		request.doRequest(new ChangeDetailCallback(this));
	}

}
