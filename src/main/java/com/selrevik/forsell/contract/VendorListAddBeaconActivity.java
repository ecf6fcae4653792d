/*
 * Shows a swipe-menu list of a contract's shops and reloads it through list refreshes and a
 * broadcast receiver. onCreate registers the receiver, then sets up the list with its refresh
 * listener, item click handler and swipe menu. loadData calls loadShops, which sends
 * SupplierShopListRequest with the contract id, an empty shop name and the current page, guarded
 * by the loading flag. The right button and the back key both just close the screen.
 */
package com.selrevik.forsell.contract;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.SupplierShopListRequest;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class VendorListAddBeaconActivity extends BaseActivity {
	SwipeMenuListView listView;
	TextView vendorCountText;
	private LinearLayout selectButtonLayout;

	/**
	 * From the "id" extra; sent as the contract id on every list request.
	 */
	String contractId;

	private String vendorId;

	ShopListAdapter adapter;

	List<Shop> shops = new ArrayList<Shop>();

	/**
	 * Page index sent with each list request, kept as a string starting at "1".
	 */
	String pageIndex = "1";

	/**
	 * Set true when a list request is sent; while it is true, loadShops sends nothing.
	 */
	boolean loading = false;

	private BroadcastReceiver refreshReceiver = new BeaconReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contractId = getIntent().getStringExtra("id");

		// 监听beacon结束广播
		IntentFilter filter = new IntentFilter(
				"com.selrevik.forsell.broadcast_beaconend");
		registerReceiver(refreshReceiver, filter);
		setContentView(R.layout.activity_addvender);
		setTitleText("选择门店");
		setRightButtonStyle(
				"确定",
				14,
				getResources().getColorStateList(
						R.drawable.select_txt_orange_press), -1, this);

		vendorCountText = (TextView) findViewById(R.id.vender_count);
		selectButtonLayout = (LinearLayout) findViewById(R.id.btn_selectvender);
		// The shop-select button from the shared layout is hidden on this screen.
		selectButtonLayout.setVisibility(View.GONE);

		listView = (SwipeMenuListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);

		adapter = new ShopListAdapter(this, shops);
		listView.setAdapter(adapter);
		// The list starts empty and fills once loadData runs loadShops.
		adapter.notifyDataSetChanged();
		listView.setXListViewListener(new VendorListRefreshListener2(this));
		listView.setOnItemClickListener(new VendorItemClickListener(this));
		VendorMenuCreator creator = new VendorMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new VendorMenuClickListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_right) {

			finish();
		}
	}

	@Override
	public void loadData() {
		super.loadData();
		// Issues the list request.
		loadShops();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

	final void loadShops() {
		if (!loading) {
			loading = true;
			SupplierShopListRequest request = new SupplierShopListRequest(this);
			request.setContract_id(contractId);
			request.setShop_name("");
			request.setPageindex(pageIndex);
			request.doRequest(new VendorShopCallback(this));
		}
	}
}
