/*
 * Shows the beacons of one merchant contract in a pull-to-refresh list. onCreate reads the
 * contract and merchant ids from the intent, and initViews binds an adapter to the beacons list.
 * loadData sends a beacon list request with those two ids. applyBeacons merges a response into the
 * same list in place and refreshes the view.
 */
package com.selrevik.forsell.vendor;

import network.RequestSender;

import android.content.Intent;
import android.os.Bundle;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.request.MerchantBeaconsListRequest;
import com.selrevik.forsell.dataservice.response.MerchantBeaconsListResponse;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class BeanconListActivity extends BaseActivity {

	private BeaconAdapter beaconAdapter;
	/**
	 * The adapter is built on this exact list, and applyBeacons only clears and fills it.
	 * Assigning a new list here would leave the adapter showing the old one.
	 */
	List<Beacon> beacons = new ArrayList<Beacon>();
	XListView beaconList;
	MerchantBeaconsListRequest beaconsRequest;
	String currentId;
	String contractId;
	String merchantId;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Intent intent = getIntent();
		contractId = intent.getStringExtra("contractid");
		merchantId = intent.getStringExtra("merchantid");
		setContentView(R.layout.activity_contact_list);
		initViews();
	}

	private void initViews() {
		setTitleText("查看设备");
		beaconList = (XListView) findViewById(R.id.contact_list);
		beaconAdapter = new BeaconAdapter(beacons, context);
		// Only pull-to-refresh is enabled; there is no paging by pulling up.
		beaconList.setPullLoadEnable(false);
		beaconList.setPullRefreshEnable(true);
		beaconList.setAdapter(beaconAdapter);
		beaconList.setXListViewListener(new BeaconListRefreshListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		beaconsRequest = new MerchantBeaconsListRequest(this);
		beaconsRequest.setOld_contract_id(contractId);
		beaconsRequest.setMerchant_id(merchantId);
		RequestSender.send(this, beaconsRequest, new BeaconLoadCallback(this));
	}

	void applyBeacons(final MerchantBeaconsListResponse response,
			final boolean clearBeacons) {
		// A null response, or any code other than "0", leaves both the list and the screen
		// untouched.
		if (response == null || !"0".equals(response.getCode()))
			return;
		List<Beacon> beaconlist = response.getMerchantbeacons();
		// With clearBeacons true the response replaces the list. Otherwise it appends: 3 shown
		// plus 2 returned gives 5. A null beacon list with clearBeacons true empties the list.
		if (clearBeacons) {
			beacons.clear();
		}
		if (beaconlist != null) {
			beacons.addAll(beaconlist);
		}
		this.beaconAdapter.notifyDataSetChanged();
		showContent();
	}
}
