/*
 * Lets the user add beacon devices to an existing contract. It takes the contract and merchant ids
 * from a Contract extra or from two string extras, requests the beacon counts, and opens a scan
 * screen for each addition while bound and pending devices stay below the required number. Pending
 * beacons are kept in the beacons list shown in a swipe-to-delete list, and a receiver for the
 * beacon-end broadcast is registered in onCreate and unregistered in onDestroy. The right button
 * submits the pending list, and the left asks for confirmation before discarding it.
 */
package com.selrevik.forsell.contract;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.request.ContractChangeBeaconAddRequest;
import com.selrevik.forsell.dataservice.request.ContractChangeBeaconCountRequest;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.tools.swipemenu.SwipeMenuListView;
import com.elreza.code.ScanActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddActivity extends BaseActivity {

	TextView requiredCountView;//单据需填内容量
	TextView boundCountView;//单据已绑定量
	private TextView addButton;//添加设备，扫码界面
	private SwipeMenuListView beaconListView;
	BeaconListAdapter beaconAdapter;
	/**
	 * Beacons added on this screen and not yet submitted; its size counts against the limit
	 * checked before each scan.
	 */
	List<Beacon> beacons = new ArrayList<Beacon>();
	private String addType = "1";
	private String contractId;
	private String merchantId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Contract contract = getIntent().getParcelableExtra("contract");
		// A Contract extra takes priority; without one, both ids come from the string extras and
		// may be null if those are absent.
		if(contract != null){
			contractId = contract.getBase_contract_id();
			merchantId = contract.getMerchant_id();
		}else{
			contractId = getIntent().getStringExtra("contract_id");
			merchantId = getIntent().getStringExtra("merchantid");
		}
		setContentView(R.layout.activity_deviceadd);
		IntentFilter beaconEndFilter = new IntentFilter(
				"com.selrevik.forsell.broadcast_beaconend");
		// Registered here against the field initialised at declaration, which already holds its
		// receiver before onCreate runs.
		registerReceiver(beaconEndReceiver, beaconEndFilter);
		setTitleText("设备补充");
		setRightButtonStyle("完成", 14, this.getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE ,this);
		setLeftButtonStyle("取消", 14, this.getResources().getColorStateList(R.color.topbarTxtColor), Color.WHITE ,null);
		requiredCountView = (TextView) findViewById(R.id.please_nums);
		boundCountView = (TextView) findViewById(R.id.bang_nums);
		addButton = (TextView) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		
		beaconListView = (SwipeMenuListView) findViewById(R.id.beacon_listview);
		beaconListView.setPullRefreshEnable(false);
		beaconListView.setPullLoadEnable(false);
		beaconListView.setAutoLoadEnable(false);
		beaconAdapter = new BeaconListAdapter(this, beacons);
		beaconListView.setAdapter(beaconAdapter);
		beaconAdapter.notifyDataSetChanged();
		
		//删除时按钮的生成和点击事件
		DeleteMenuCreator deleteCreator = new DeleteMenuCreator(this);
		beaconListView.setMenuCreator(deleteCreator);
		beaconListView.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
		// The progress dialog is shown before the count request goes out, for BeaconCountCallback2
		// to handle.
		showProgressDialog("");
		loadBeaconCount();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_add){//添加扫描单项
			int requireCount = 0;
			int alreadyCount = 0;
			try {
				// Counts are parsed from the text of the two views; if parsing fails, the values
				// stay 0, so 0 + size >= 0 blocks scanning until valid numbers are shown.
				requireCount = Integer.parseInt(requiredCountView.getText().toString());
				alreadyCount = Integer.parseInt(boundCountView.getText().toString());
			} catch (Exception e) {}
			// For example, required 5, bound 3 and 2 pending gives 5 >= 5, so no further scan is
			// opened.
			if(alreadyCount + beacons.size() >= requireCount){
				showToast("添加设备数量已到上限");
				return ;
			}
			Intent deviceScanIntent = new Intent(this, ScanActivity.class);
			deviceScanIntent.putExtra("merchantid", merchantId);
			deviceScanIntent.putExtra("oldid", contractId);
			deviceScanIntent.putExtra("isdeviceadd", true);
			startActivity(deviceScanIntent);
		}else if(v.getId() == R.id.btn_left){
			// With nothing pending there is nothing to lose, so the screen closes without asking.
			if(beacons.size() == 0){
				finish();
			}else{
		        final ConfirmDialog dialog = new ConfirmDialog(this);
		        dialog.build();
		        dialog.setMessage("您确定放弃当前操作吗？");
		        dialog.setNegativeButton("取消",
		                new DismissDialogClickListener(this, dialog));
		        dialog.setPositiveButton("确定",
		                new DismissDialogAndFinishListener(this, dialog));
		        dialog.show();
			}
		}else if(v.getId() == R.id.btn_right){
			submitBeacons();//提交补充数据
		}
	}


	private void loadBeaconCount(){
		ContractChangeBeaconCountRequest req = new ContractChangeBeaconCountRequest(this);
		req.setContract_id(contractId);
		req.doRequest(new BeaconCountCallback2(this));//设备编号显示
	}
	
	/**
	 * 提交补充的设备数据
	 */
	private void submitBeacons(){
		ContractChangeBeaconAddRequest submitReq = new ContractChangeBeaconAddRequest(this);
		submitReq.setContract_id(contractId);
		// Sends the whole pending list in one request; ContractBeaconAddCallback receives the
		// outcome.
		submitReq.setList(beacons);
		submitReq.doRequest(new ContractBeaconAddCallback(this));
	}
	

	private BroadcastReceiver beaconEndReceiver = new BeaconAddReceiver(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that onCreate registered.
		if(beaconEndReceiver != null){
			unregisterReceiver(beaconEndReceiver);
		}
	}
	
}
