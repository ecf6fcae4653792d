/*
 * Last step of contract creation, where a contact is chosen and beacons are listed before the
 * contract is submitted. It takes a ContractAddRequest from the launching intent, fills in the
 * contact id and beacon list, and sends it when the title-bar button is pressed. An optional
 * Contract extra prefills the contact and existing beacons. Contact picks and edited beacons come
 * back through onActivityResult. A receiver for the beacon-end broadcast is registered in onCreate
 * and unregistered in onDestroy, and the list's swipe menu is handled by separate classes given
 * this activity.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contact.ContactListActivity;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.request.ContractAddRequest;
import com.selrevik.tools.swipemenu.SwipeMenuListView;
import com.elreza.code.ScanActivity;

import java.util.ArrayList;
import java.util.List;

public class CreatContractBeaconActivity extends BaseActivity {

	private Contract contract;
	private SwipeMenuListView beaconListView;
	BeaconAdapter beaconAdapter;
	private TextView contactTitle; // 联系人标题
	private LinearLayout contactView; // 联系人
	private LinearLayout selectContactView; // 选择联系人
	private TextView contactName; // 联系人姓名
	private TextView beaconTitle; // Beacon标题
	private LinearLayout beaconView; // beacon列表
	private TextView addBeaconView; // 添加beacon;

	private ContractAddRequest contractAddRequest;
	/**
	 * In this class it only chooses between the paper and electronic titles.
	 */
	private boolean isMall = false;

	/**
	 * Backing list for beaconAdapter and the same list handed to the request on submit; edited
	 * entries are replaced in place so their positions hold.
	 */
	List<Beacon> beacons = new ArrayList<Beacon>(); // 已存在beacon数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The detail extra may be absent, leaving contract null; the request extra must be present
		// because setContext is called on it at once.
		contract = getIntent().getParcelableExtra("detail");
		isMall = getIntent().getBooleanExtra("ismall", false);
		contractAddRequest = getIntent().getParcelableExtra("req");
		contractAddRequest.setContext(this);
		setContentView(R.layout.activity_creatcontractbeacon);
		if (isMall) {
			setTitleText("纸质合同");
		} else {
			setTitleText("电子合同");
		}
		setRightButtonStyle("完成", 14.0F, getResources().getColorStateList(R.drawable.select_txt_orange_press),
				Color.WHITE, this);

		// The receiver field is assigned by its initializer before onCreate runs, so it can be
		// registered here and unregistered in onDestroy.
		IntentFilter endfilter = new IntentFilter("com.selrevik.forsell.broadcast_beaconend");
		registerReceiver(beaconEndReceiver, endfilter);

		beaconListView = (SwipeMenuListView) findViewById(R.id.listview);
		// Pull-to-load and pull-to-refresh are turned off because the list only shows beacons held
		// in memory.
		beaconListView.setPullLoadEnable(false);
		beaconListView.setPullRefreshEnable(false);

		// All section views live in the list's header, so they are looked up on that header view
		// rather than on the activity.
		View view = LayoutInflater.from(context).inflate(R.layout.creatcontractthird_header, null);
		beaconListView.addHeaderView(view);
		beaconAdapter = new BeaconAdapter(this, beacons);
		beaconListView.setAdapter(beaconAdapter);
		BeaconSwipeMenuCreator swipeMenuCreator = new BeaconSwipeMenuCreator(this);
		beaconListView.setMenuCreator(swipeMenuCreator);
		beaconListView.setOnMenuItemClickListener(new BeaconSwipeMenuListener(this));

		contactTitle = (TextView) view.findViewById(R.id.rentitle);
		contactTitle.setOnClickListener(this);
		contactView = (LinearLayout) view.findViewById(R.id.ren_view);
		contactView.setOnClickListener(this);
		selectContactView = (LinearLayout) view.findViewById(R.id.select_ren);
		contactName = (TextView) view.findViewById(R.id.name);

		beaconTitle = (TextView) view.findViewById(R.id.beacontitle);
		beaconTitle.setOnClickListener(this);
		beaconView = (LinearLayout) view.findViewById(R.id.beacon_view);
		addBeaconView = (TextView) view.findViewById(R.id.addbeacon);
		addBeaconView.setOnClickListener(this);

		// With a prefilled contract, its contact becomes the request's contact and its beacons are
		// copied into the list.
		if (contract != null) {
			contactName.setText(contract.getContacter_name());
			contractAddRequest.setContacter_id(contract.getContacter_id());
			if (contract.getBeaconslist() != null && contract.getBeaconslist().size() > 0) {
				beacons.addAll(contract.getBeaconslist());
				beaconAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.rentitle) {
			if (contactView.getVisibility() == View.VISIBLE) {
				contactView.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				contactTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				contactView.setVisibility(View.VISIBLE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				contactTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.beacontitle) {
			if (beaconView.getVisibility() == View.VISIBLE) {
				// Collapsing swaps in an adapter over a fresh empty list so the beacon rows
				// disappear with the section; the beacons list itself is kept and returns when
				// beaconAdapter is set again.
				beaconListView.setAdapter(new BeaconAdapter(this, new ArrayList<Beacon>()));
				beaconView.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				beaconTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				beaconListView.setAdapter(beaconAdapter);
				beaconView.setVisibility(View.VISIBLE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				beaconTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.ren_view) {
			// onActivityResult checks for result code 11 from the contact list, not for request
			// code 12.
			Intent intent = new Intent(this, ContactListActivity.class);
			intent.putExtra("action", "select");
			intent.putExtra("merchantid", contractAddRequest.getMerchant_id());
			startActivityForResult(intent, 12);
		} else if (v.getId() == R.id.addbeacon) {
			// beacons_count caps the number of beacons, and a null or non-numeric value makes
			// parseInt throw. Example: a count of "3" with three beacons listed shows the limit
			// toast instead of opening the scanner.
			int size = Integer.parseInt(contractAddRequest.getBeacons_count());
			if (beacons.size() >= size) {
				showToast("最多添加" + size + "个Beacon");
			} else {
				Intent intent = new Intent(this, ScanActivity.class);
				intent.putExtra("merchantid", contractAddRequest.getMerchant_id());
				intent.putExtra("oldid", contractAddRequest.getOld_contract_id());
				startActivity(intent);
			}
		} else if (v.getId() == R.id.btn_right) {
			// The request receives the live beacons list, and the progress dialog is shown before
			// sending.
			contractAddRequest.setBeaconslist(beacons);
			showProgressDialog("");
			submitContract();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are told apart by result code only: 11 carries a chosen contact and 1000 an
		// edited beacon with its list position. data is read without a null check, so both codes
		// must come with an intent.
		if (resultCode == 11) {
			Contact contact = data.getParcelableExtra("contact");
			if (contact != null) {
				contactName.setText(contact.getName());
				contractAddRequest.setContacter_id(contact.getId());
			}
		} else if (resultCode == 1000) {
			int position = data.getIntExtra("position", -1);
			Beacon beacon = data.getParcelableExtra("beacon");
			// A beacon returned with a valid position is marked with action "2" and then replaces
			// the entry at that position; a missing position stays -1, and remove(-1) then throws.
			if (position >= 0) {
				beacon.setAction("2");
			}
			beacons.remove(position);
			beacons.add(position, beacon);
			beaconAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private BroadcastReceiver beaconEndReceiver = new BeaconBroadcastReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (beaconEndReceiver != null) {
			unregisterReceiver(beaconEndReceiver);
		}
	}

	public class BeaconAdapter extends ArrayAdapter<Beacon> {
		public BeaconAdapter(Context context, List<Beacon> objects) {
			// Resource id 0 is passed because getView inflates its own row layout.
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The context must be an Activity for this cast; this screen constructs the adapter
			// with itself.
			Activity activity = (Activity) getContext();
			// Reuses a recycled row when one is given and only inflates otherwise.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.beacon_item_new, null);
			}
			Beacon beacon = getItem(position);
			TextView beaconId = (TextView) convertView.findViewById(R.id.beacon_id);
			beaconId.setText(beacon.getBeacons_code());
			TextView beaconAddress = (TextView) convertView.findViewById(R.id.address);
			beaconAddress.setText(beacon.getLocation());
			return convertView;
		}
	}

	// 提交合同
	private void submitContract() {
		// Sends the request as filled in by onCreate, the contact picker and the title-bar button;
		// the callback is given this activity.
		contractAddRequest.doRequest(new ContractBeaconSubmitCallback(this));
	}
}
