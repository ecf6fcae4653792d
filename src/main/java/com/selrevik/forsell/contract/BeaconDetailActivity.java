/*
 * Shows read-only details of one beacon, passed in as the "beacon" parcelable extra. onCreate
 * binds six text views and fills them from the beacon's getters. If the extra is missing, the
 * views keep whatever the layout gives them.
 */
package com.selrevik.forsell.contract;

import android.os.Bundle;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;

public class BeaconDetailActivity extends BaseActivity {
	private Beacon beacon;
	private TextView beaconIdView;
	private TextView addressView;
	private TextView addressInfoView;
	private TextView buildNameView;
	private TextView floorView;
	private TextView roomIdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		beacon = getIntent().getParcelableExtra("beacon");
		setContentView(R.layout.activity_beacondetail);
		setTitleText("Beacon详情");
		beaconIdView = (TextView) findViewById(R.id.beacon_id);
		addressView = (TextView) findViewById(R.id.address);
		buildNameView = (TextView) findViewById(R.id.build_name);
		floorView = (TextView) findViewById(R.id.floor);
		roomIdView = (TextView) findViewById(R.id.roomid);
		addressInfoView = (TextView) findViewById(R.id.address_info);
		// A missing extra leaves every field unfilled instead of failing.
		if(beacon != null){
			beaconIdView.setText(beacon.getBeacons_code());
			addressView.setText(beacon.getLocation());
			buildNameView.setText(beacon.getBuilding());
			floorView.setText(beacon.getFloor());
			roomIdView.setText(beacon.getHouseno());
			addressInfoView.setText(beacon.getAddress_note());
		}
	}
	private void doNothing() {
	}
}
