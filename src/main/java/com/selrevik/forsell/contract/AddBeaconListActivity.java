/*
 * Shows one supplier's beacons in a paged swipe list, lets the user open the scanner to add
 * beacons and swipe to delete one, and signals through the beacon-end broadcast when the work is
 * finished. onCreate reads the ids from the starting intent, registers a receiver for that same
 * broadcast, and connects the list to listener, menu and handler objects built around this
 * activity or its handler. loadBeacons and deleteBeacon share the loading flag, so only one of
 * them can start at a time. Neither method resets the flag. Detail mode drops the add button, the
 * confirm button and the delete menu.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.request.JobBeaconDelRequest;
import com.selrevik.forsell.dataservice.request.SupplierBeaconListRequest;
import com.selrevik.tools.swipemenu.SwipeMenuListView;
import com.elreza.code.ScanActivity;

import java.util.ArrayList;
import java.util.List;

public class AddBeaconListActivity extends BaseActivity {
	private String oldId,merchantId,shopId;
	String  supplierId;
	TextView beaconCountView;
	SwipeMenuListView listView;
	BeaconAdapter  adapter;
	private boolean isDetail = false;
	List<Beacon> beacons = new ArrayList<Beacon>();
	/**
	 * Kept as a string because the request takes the page as a string; loadData sets it back to
	 * "1".
	 */
	String pageIndex = "1";
	/**
	 * Set when a list or delete request starts; while it is true, both request methods do nothing.
	 */
	boolean loading = false;
	/**
	 * Back sends the beacon-end broadcast only when this is true; it starts false and no method in
	 * this class sets it.
	 */
	boolean beaconChanged = false;
	String jobId;
	Handler handler = new DeleteBeaconHandler(this);
	/**
	 * Listens for the same action this screen broadcasts; it is registered in onCreate and
	 * released in onDestroy, so the two calls stay paired.
	 */
	private BroadcastReceiver receiver = new AddBeaconReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oldId = getIntent().getStringExtra("oldid");
		supplierId = getIntent().getStringExtra("supplierid");
		merchantId = getIntent().getStringExtra("merchantid");
		shopId = getIntent().getStringExtra("shopid");
		jobId= getIntent().getStringExtra("jobid");
		isDetail = getIntent().getBooleanExtra("isdetail", false);
		IntentFilter filter = new IntentFilter("com.selrevik.forsell.broadcast_beaconend");
		registerReceiver(receiver, filter);
		setContentView(R.layout.activity_addbeaconlist);
		setTitleText("Beacon设备");
		if(!isDetail){
			// Only an editable list gets the confirm button.
			setRightButtonStyle("确定", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, this);
		}
		TextView addButton = (TextView) findViewById(R.id.btn_add);
		if(isDetail){
			addButton.setVisibility(View.GONE);
		}else{
			addButton.setOnClickListener(this);
		}
		beaconCountView = (TextView) findViewById(R.id.beacon_count);
		listView = (SwipeMenuListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		adapter = new BeaconAdapter(this, beacons);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new AddBeaconListRefreshListener(this));
		// The swipe delete menu routes clicks through handler, and it is installed only when the
		// list is editable.
		if(!isDetail){
			DeleteMenuCreator  creator = new DeleteMenuCreator(this);
			listView.setMenuCreator(creator);
			listView.setOnMenuItemClickListener(new BeaconMenuClickListener(handler));
		}
		listView.setOnItemClickListener(new BeaconItemClickListener(this));
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.btn_add){
			// Passes all five ids from the starting intent on to the scanner; isdetail is not
			// passed.
			Intent intent = new Intent(this, ScanActivity.class);
			intent.putExtra("merchantid", merchantId);
			intent.putExtra("oldid", oldId);
			intent.putExtra("shopid", shopId);
			intent.putExtra("jobid", jobId);
			intent.putExtra("supplierid", supplierId);
			startActivity(intent);
		}else if(v.getId() == R.id.btn_right){
			// Confirm always broadcasts beacon-end, even when nothing changed; Back broadcasts
			// only when beaconChanged is set.
			Intent intent = new Intent("com.selrevik.forsell.broadcast_beaconend");
			sendBroadcast(intent);
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes here and then still hands the key event to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(beaconChanged){
				Intent intent = new Intent("com.selrevik.forsell.broadcast_beaconend");
				sendBroadcast(intent);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		// This receiver hides the base class one, so the base onDestroy does not unregister it.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	@Override
	public void loadData() {
		super.loadData();
		// Resets to the first page before loading, so a refresh starts paging over from page 1.
		pageIndex = "1";
		loadBeacons();
	}
	/**
	 * Skipped while another request is pending. The flag is set before the request goes out, and
	 * the callback gets this activity.
	 */
	final void loadBeacons(){
		if(!loading){
			loading = true;
			SupplierBeaconListRequest request = new SupplierBeaconListRequest(this);
			request.setPageindex(pageIndex);
			request.setSupplier_id(supplierId);
			request.doRequest(new BeaconListCallback2(this));
		}
	}
	/**
	 * The delete is scoped to jobId plus the beacon id. Because it shares the loading flag, a
	 * delete tapped during a list load is dropped without notice.
	 */
	final void deleteBeacon(final String id){
		if(!loading){
			loading = true;
			JobBeaconDelRequest request = new JobBeaconDelRequest(this);
			request.setJob_id(jobId);
			request.setMerchant_beacon_id(id);
			request.doRequest(new BeaconDeleteCallback(this));
		}
	}
	/**
	 * Wraps the shared beacons list directly. The resource id is 0 because getView inflates its
	 * own rows.
	 */
	public class BeaconAdapter extends ArrayAdapter<Beacon>{

		public BeaconAdapter(Context context,
				List<Beacon> objects) {
			super(context, 0, objects);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Activity activity = (Activity) getContext();
			// A recycled row is reused as is; a new row is inflated without a parent.
			if(convertView == null){
				convertView = activity.getLayoutInflater().inflate(R.layout.beacon_item_new, null);
			}
			Beacon item = getItem(position);
			TextView beaconId = (TextView) convertView.findViewById(R.id.beacon_id);
			beaconId.setText(item.getBeacons_code());
			
			TextView floor = (TextView) convertView.findViewById(R.id.floor);
			floor.setText(item.getFloor());
			
			TextView roomId = (TextView) convertView.findViewById(R.id.roomid);
			roomId.setText(item.getHouseno());
			return convertView;
		}
		
	}

}
