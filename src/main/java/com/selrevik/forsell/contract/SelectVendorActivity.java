/*
 * Lets the user tick shops near their position or found by name search, then submit the chosen
 * shop ids against a contract or a contract change. onCreate sets up two XListViews, a nearby list
 * and a search list, each with its own adapter, data list and page index, then starts location.
 * onLocationResult stores the coordinates and calls loadData, which loads whichever list is
 * visible. One loading flag is shared by list loads and submissions, so only one of these requests
 * runs at a time. A broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.selrevik.forsell.BaseLocationActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.ChangeshopshopaddRequest;
import com.selrevik.forsell.dataservice.request.ShopListAllRequest;
import com.selrevik.forsell.dataservice.request.SupplierAddRequest;
import com.selrevik.forsell.stores.StoreCreateActivity;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class SelectVendorActivity extends BaseLocationActivity {
	private LinearLayout searchLayout;
	XListView searchListView;

	private TextView bottomButton;

	ShopAdapter nearbyAdapter;

	ShopAdapter searchAdapter;

	XListView listView;

	LinearLayout listLayout;

	private LinearLayout searchEntry;

	private String merchantId;

	/**
	 * Taken from the "id" extra. It is sent as the exclude-contract id on every list request and
	 * as the contract id when submitting outside change mode.
	 */
	private String excludeContractId;

	private String changeId;
	List<Shop> shops = new ArrayList<Shop>();
	/**
	 * Page index for the nearby list, kept as a string; the search list has its own in
	 * searchPageIndex, which is reset to "1" for each new search.
	 */
	String pageIndex = "1";

	private double latitude;
	private double longitude;

	private ClearEditText searchKeyEdit;
	private TextView searchButton;
	private String searchKeyword = "";
	List<Shop> searchShops = new ArrayList<Shop>();
	String searchPageIndex = "1";
	/**
	 * Shared by loadShops and submitShops, and both do nothing while it is true. Switching lists
	 * resets it, so a fresh load can start even if an earlier request has not finished.
	 */
	boolean loading = false;
	/**
	 * Chooses the submit request: the change request carrying changeId, or the supplier add
	 * request carrying the contract and merchant ids.
	 */
	private boolean isChange = false;

	private BroadcastReceiver refreshReceiver = new VendorRefreshReceiver(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		excludeContractId = getIntent().getStringExtra("id");
		merchantId = getIntent().getStringExtra("merchantid");
		isChange = getIntent().getBooleanExtra("ischange", false);
		changeId = getIntent().getStringExtra("change_id");
		setContentView(R.layout.activity_selectvendor);
		IntentFilter filter = new IntentFilter(
				"com.selrevik.forsell.sellist.refresh.listview");
		registerReceiver(refreshReceiver, filter);
		setTitleText("周边的门店");
		setRightButtonStyle(
				"保存",
				14,
				getResources().getColorStateList(
						R.drawable.select_txt_orange_press), -1, this);
		listLayout = (LinearLayout) findViewById(R.id.selectlist);
		searchEntry = (LinearLayout) findViewById(R.id.selectsearch);
		searchEntry.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.select_listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);

		nearbyAdapter = new ShopAdapter(this, shops);
		listView.setAdapter(nearbyAdapter);
		listView.setXListViewListener(new VendorListRefreshListener(this));
		listView.setOnItemClickListener(new FirstShopItemClickListener(this));

		searchLayout = (LinearLayout) findViewById(R.id.searchlist);
		searchKeyEdit = (ClearEditText) findViewById(R.id.search_key);
		searchButton = (TextView) findViewById(R.id.searchtv);
		searchButton.setOnClickListener(this);
		searchListView = (XListView) findViewById(R.id.search_listview);
		searchListView.setPullRefreshEnable(true);
		searchListView.setPullLoadEnable(false);
		searchListView.setAutoLoadEnable(true);
		searchAdapter = new ShopAdapter(this, searchShops);
		searchListView.setAdapter(searchAdapter);
		searchListView.setXListViewListener(new ShopListLoadMoreListener(this));
		searchListView.setOnItemClickListener(new SecondShopItemClickListener(
				this));

		ImageView backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		bottomButton = (TextView) findViewById(R.id.btn_bottom);
		bottomButton.setOnClickListener(this);
		showProgressDialog("");
		startLocation();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Search mode reuses the bottom button as a save button, clears loading so a search can
		// start, and hides the top bar along with its right save button.
		if (v.getId() == R.id.selectsearch) {
			listLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);

			searchAdapter.notifyDataSetChanged();
			bottomButton.setText("保存选择门店");
			loading = false;
			hideTopBar();
		} else if (v.getId() == R.id.btn_right) {
			showProgressDialog("");
			submitShops(false);
		} else if (v.getId() == R.id.btn_bottom) {

			// The bottom button's job depends on the visible list: on the nearby list it opens
			// shop creation, on the search list it saves the search ticks.
			if (listLayout.getVisibility() == View.VISIBLE) {
				startActivityForResult(new Intent(SelectVendorActivity.this,
						StoreCreateActivity.class), 0);
			} else {
				showProgressDialog("");
				submitShops(true);
			}
		} else if (v.getId() == R.id.searchtv) {
			// A blank or whitespace-only keyword is rejected, but an accepted keyword is sent
			// untrimmed, so "  cafe " goes out as "  cafe ".
			if (TextUtils.isEmpty(searchKeyEdit.getText().toString().trim())) {
				showToast("请输入门店名搜索");
			} else {
				searchPageIndex = "1";
				searchKeyword = searchKeyEdit.getText().toString();
				showProgressDialog("");
				loadShops(true);
			}

		} else if (v.getId() == R.id.back) {
			resetToList();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the nearby list, back asks for confirmation before leaving; on the search list it
		// only returns to the nearby list. The key is consumed in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (listLayout.getVisibility() == View.VISIBLE) {
				ConfirmDialog dialog = new ConfirmDialog(this);
				dialog.build();
				dialog.setMessage("您确定放弃当前操作吗？");
				dialog.setNegativeButton("取消", new DismissDialogClickListener2(this, dialog));
				dialog.setPositiveButton("确定",
						new DismissAndFinishListener2(this, dialog));
				dialog.show();

				return true;
			} else {
				resetToList();
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Leaves search mode by clearing the keyword, the search results and the search page, and by
	 * restoring the bottom button text, the right button and the top bar. The nearby results in
	 * shops are kept, and showContent is called only if there are any.
	 */
	final void resetToList() {
		loading = false;
		listLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		bottomButton.setText("创建门店");
		showTopBar();
		hideKeyboard(searchKeyEdit);
		searchKeyEdit.setText("");
		searchShops.clear();
		searchKeyword = "";
		searchPageIndex = "1";
		setRightButtonStyle(
				"保存",
				14,
				getResources().getColorStateList(
						R.drawable.select_txt_orange_press), -1, this);

		if (shops.size() > 0) {

			showContent();
		}
	}

	@Override
	public void loadData() {
		// A call made before onCreate has bound listLayout is ignored.
		if (listLayout != null) {
			super.loadData();
			// The visible list decides which data set is reloaded.
			if (listLayout.getVisibility() == View.VISIBLE) {
				loadShops(false);
			} else {
				loadShops(true);
			}
		}
	}

	void loadShops(boolean isSearch) {
		if (!loading) {
			loading = true;
			ShopListAllRequest request = new ShopListAllRequest(this);
			if (isSearch) {
				request.setPageindex(searchPageIndex);
				request.setShop_name(searchKeyword);
			} else {
				request.setPageindex(pageIndex);
				request.setShop_name("");
			}
			request.setExclude_contract_id(excludeContractId);

			// Coordinates are sent as strings built by concatenation, so 31.2 becomes "31.2". They
			// stay 0.0 if location never returned a result.
			request.setGd_lat(latitude + "");
			request.setGd_lon(longitude + "");

			request.doRequest(new ShopListCallback(this, isSearch));

		}

	}

	/**
	 * Collects the ids of ticked shops, in list order, from the list chosen by fromSearch. With
	 * nothing ticked, a request is still sent with an empty id list.
	 */
	private void submitShops(boolean fromSearch) {
		if (!loading) {
			loading = true;
			List<String> shopIds = new ArrayList<String>();
			if (!fromSearch) {
				for (int i = 0; i < shops.size(); i++) {
					Shop shop = shops.get(i);
					if (shop.isSelect()) {
						shopIds.add(shop.getShop_id());
					}
				}
			} else {
				for (int i = 0; i < searchShops.size(); i++) {
					Shop shop = searchShops.get(i);
					if (shop.isSelect()) {
						shopIds.add(shop.getShop_id());
					}
				}

			}
			if (isChange) {
				ChangeshopshopaddRequest request = new ChangeshopshopaddRequest(
						this);
				request.setExtra_contract_id(changeId);
				request.setShop_id(shopIds);
				request.setShop_id(shopIds);
				request.doRequest(new SupplierAddCallback(this));
			} else {
				SupplierAddRequest request = new SupplierAddRequest(this);
				request.setCotnract_id(excludeContractId);
				request.setMerchant_id(merchantId);
				request.setShop_id(shopIds);
				request.doRequest(new SupplierAddCallback(this));
			}

		}
	}

	/**
	 * Binds each Shop's name, address and tick state. All three are set on every call, so a
	 * recycled row never keeps the previous shop's tick.
	 */
	class ShopAdapter extends ArrayAdapter<Shop> {

		public ShopAdapter(Context context, List<Shop> shops) {
			super(context, 0, shops);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Activity activity = SelectVendorActivity.this;

			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.selectvendor_item, null);
			}

			Shop shop = getItem(position);
			TextView nameText = (TextView) convertView.findViewById(R.id.name);
			nameText.setText(shop.getShop_name());

			TextView addressText = (TextView) convertView
					.findViewById(R.id.address);
			addressText.setText(shop.getAddr());
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.check);

			if (shop.isSelect()) {
				imageView.setSelected(true);
			} else {
				imageView.setSelected(false);
			}

			return convertView;
		}

	}

	@Override
	protected void onLocationResult(BDLocation location) {
		// On a null location the earlier coordinates are kept, 0.0 on first use, and the list is
		// still loaded.
		if (location != null) {
			// The coordinates are read from the location object.
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
		dismissProgressDialog();
		loadData();

	}

}
