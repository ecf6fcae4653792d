/*
 * Shows one device-change record from the "info" extra: its review status, reason, author, time
 * and the beacons it touched. onCreate draws from the extra at once through showDetail, then shows
 * a progress dialog and requests the full detail for the same change id, with DeviceDetailCallback
 * receiving this activity. showDetail redraws from changed each time it is called and refills the
 * beacon list from it. The list uses BeaconListAdapter with floor drawables on and has every pull
 * and auto-load feature off.
 */
package com.selrevik.forsell.contract;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Changed;
import com.selrevik.forsell.dataservice.request.ContractChangeDetailRequest;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ChangeRecordDeviceDetailActivity extends BaseActivity {

	Changed changed;

	private TextView typeView;
	private TextView reasonView;
	private TextView personView;
	private TextView timeView;
	XListView beaconListView;
	private BeaconListAdapter beaconAdapter;
	
	/**
	 * This list is the adapter's backing list, so it is cleared and refilled in place, never
	 * replaced.
	 */
	List<Beacon> beacons = new ArrayList<Beacon>();
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changed = getIntent().getParcelableExtra("info");
		
		setContentView(R.layout.activity_changerecorddevdetail);
		setTitleText("变更设备信息");
		
		typeView = (TextView) findViewById(R.id.change_type);
		reasonView = (TextView) findViewById(R.id.change_reason);
		personView = (TextView) findViewById(R.id.change_person);
		
		timeView = (TextView) findViewById(R.id.change_time);
		beaconListView = (XListView) findViewById(R.id.beacon_listview);
		// The list only displays the record's beacons, so pull-to-refresh, pull-up load and
		// auto-load are all turned off.
		beaconListView.setPullRefreshEnable(false);
		beaconListView.setPullLoadEnable(false);
		beaconListView.setAutoLoadEnable(false);
		beaconAdapter = new BeaconListAdapter(this, beacons);
		// Only this screen turns floor drawables on for the adapter.
		beaconAdapter.setShowFloorDrawable(true);
		beaconListView.setAdapter(beaconAdapter);
		beaconAdapter.notifyDataSetChanged();
		beaconListView.setXListViewListener(new EmptyRefreshListener(this));
		beaconListView.setOnItemClickListener(new DeviceDetailItemClickListener(this));
		
		showDetail();
		
		showProgressDialog("");
		requestDetail();
	}
	
	/**
	 * Each call resets colour, icon, texts and the beacon list, so calling it again after new data
	 * arrives gives a full redraw.
	 */
	final void showDetail() {
		if (changed == null) return;
		
		String status = changed.getExamine_status_value();
		
		// Status "3" gets red and typeerr_icon, "1" gets colour 0xffff8208 and type_icon, and any
		// other value, including null, gets colour 0xff4fae00 and the finish icon.
		if ("3".equals(status)) {
			typeView.setTextColor(Color.RED);
			reasonView.setTextColor(Color.RED);
			Drawable leftDrawable = getResources().getDrawable(R.drawable.typeerr_icon);    
			// Without bounds setCompoundDrawables would draw nothing, so the icon is sized to its
			// minimum width and height first.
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
		
		String reason = changed.getExamine_reason();
		// A null or empty reason hides the row instead of leaving it blank.
		if (TextUtils.isEmpty(reason)) {
			reasonView.setVisibility(View.GONE);
		} else {
			reasonView.setText(reason);
			reasonView.setVisibility(View.VISIBLE);
		}
		
		personView.setText(changed.getCreate_person());
		timeView.setText(changed.getCreate_time());

		// refresh device list 
		beacons.clear();
		// Clearing first means a second call does not stack entries: two beacons from the extra
		// followed by three from the response shows three, not five; null or empty beacon info
		// leaves the list empty.
		if (changed.getBeacon_info() != null && changed.getBeacon_info().size()>0) {
			beacons.addAll(changed.getBeacon_info());
		}
		// The adapter is told after the in-place change so the list redraws.
		beaconAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 请求详情
	 */
	private void requestDetail() {
		ContractChangeDetailRequest request = new ContractChangeDetailRequest(this);
		// Dereferences changed, so a launch without "info" fails here even though showDetail
		// tolerated it.
		request.setChange_id(changed.getChange_id());
		request.doRequest(new DeviceDetailCallback(this));
	}
	
}
