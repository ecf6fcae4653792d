/*
 * Lists the beacons of one contract in two panels, a main list and a search list. Each panel has
 * its own adapter, data list, page index and listeners. Tapping the search entry swaps panels, and
 * the back button or key returns to the main list and resets all search state. loadBeacons sends a
 * BeaconsListRequest for whichever panel is active, and the loading flag blocks a second request
 * while it is set.
 */
package com.selrevik.forsell.contract;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.request.BeaconsListRequest;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ContractDetailBeaconListActivity extends BaseActivity {

	private LinearLayout beaconListLayout, beaconSearchView, searchListLayout;
	TextView tvListTitle;
	private TextView tvSearch;
	XListView beaconListView, searchListView;
	BeaconListAdapter beaconAdapter, searchAdapter;
	private ClearEditText searchKeyEdit;

	private String contractId = "";
	private String merchantId = "";
	List<Beacon> beacons = new ArrayList<Beacon>();
	/**
	 * Page numbers are kept as strings and sent as they are in the request.
	 */
	String pageIndex = "1";

	private String searchKey = "";
	List<Beacon> searchBeacons = new ArrayList<Beacon>();
	String searchPageIndex = "1";
	/**
	 * While true, loadBeacons ignores every call. It is cleared when the user leaves the search
	 * panel.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contractId=getIntent().getStringExtra("contractid");
		// The extra keys "contractid" and "merchentid" must match the ones the caller puts in the
		// intent.
		merchantId=getIntent().getStringExtra("merchentid");
		setContentView(R.layout.activity_contractdetailbeaconlist);

		setTitleText("Beacon信息");

		beaconListLayout = (LinearLayout) findViewById(R.id.beaconlist);
		beaconSearchView = (LinearLayout) findViewById(R.id.beaconsearch);
		beaconSearchView.setOnClickListener(this);
		tvListTitle = (TextView) findViewById(R.id.listtitle);
		beaconListView = (XListView) findViewById(R.id.beacon_listview);
		beaconListView.setPullRefreshEnable(true);
		beaconListView.setPullLoadEnable(false);
		beaconListView.setAutoLoadEnable(true);
		beaconAdapter = new BeaconListAdapter(this, beacons);
		beaconAdapter.setShowFloorDrawable(true);
		beaconListView.setAdapter(beaconAdapter);
		beaconListView.setXListViewListener(new ContractDetailBeaconPrimaryListListener(this));
		beaconListView.setOnItemClickListener(new ContractDetailBeaconPrimaryItemClickListener(this));

		searchListLayout = (LinearLayout) findViewById(R.id.searchlist);
		ImageView backBtn = (ImageView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);

		searchKeyEdit = (ClearEditText) findViewById(R.id.search_key);
		tvSearch = (TextView) findViewById(R.id.searchtv);
		tvSearch.setOnClickListener(this);
		searchListView = (XListView) findViewById(R.id.search_listview);
		searchListView.setPullRefreshEnable(true);
		searchListView.setPullLoadEnable(false);
		searchListView.setAutoLoadEnable(true);
		searchAdapter = new BeaconListAdapter(this, searchBeacons);
		searchListView.setAdapter(searchAdapter);
		searchListView.setXListViewListener(new ContractDetailBeaconSecondaryListListener(this));
		searchListView.setOnItemClickListener(new ContractDetailBeaconSecondaryItemClickListener(this));

		// This call must come last, because loadData does nothing while beaconListLayout is still
		// null.
		loadData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.beaconsearch) {
			beaconListLayout.setVisibility(View.GONE);
			searchListLayout.setVisibility(View.VISIBLE);
			hideTopBar();
		} else if (id == R.id.searchtv) {
			// Input that is blank after trimming is rejected, but the stored key keeps the
			// untrimmed text.
			if (TextUtils.isEmpty(searchKeyEdit.getText().toString().trim())) {
				showToast("请输入搜索关键字");
			} else {
				searchKey = searchKeyEdit.getText().toString();
				// A new search starts again from page 1.
				searchPageIndex = "1";
				hideKeyboard(searchKeyEdit);
				showProgressDialog("");
				loadBeacons(true);
			}
		} else if (id == R.id.back) {
			// The on-screen back button goes through onKeyDown, so it behaves the same as the
			// hardware back key.
			this.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
					KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// From the main list, back closes the screen. From the search panel, it restores the
			// main list and clears the search text, results, key and page.
			if (beaconListLayout.getVisibility() == View.VISIBLE) {
				finish();
			} else {
				beaconListLayout.setVisibility(View.VISIBLE);
				searchListLayout.setVisibility(View.GONE);
				hideKeyboard(searchKeyEdit);
				showTopBar();
				searchKeyEdit.setText("");
				searchBeacons.clear();
				searchKey = "";
				searchPageIndex = "1";
				// An empty main list requests a refresh and shows the no-data view. Otherwise the
				// content view is shown.
				if (beacons.size() == 0) {
					requestRefresh();
					showNoData("");
				} else {
					showContent();
				}
				// Clearing the flag lets the next loadBeacons call go out even if a search request
				// was still pending.
				loading = false;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void loadData() {
		if (beaconListLayout != null) {
			super.loadData();
			// The panel that is visible decides whether a refresh loads the main list or repeats
			// the current search.
			if (beaconListLayout.getVisibility() == View.VISIBLE) {
				loadBeacons(false);
			} else {
				loadBeacons(true);
			}
		}
	}

	void loadBeacons(boolean isSearch) {
		if (!loading) {
			loading = true;
			BeaconsListRequest request = new BeaconsListRequest(this);
			request.setContractid(contractId);
			// A search sends its own page index and the search key. The main list sends only its
			// page index.
			if (isSearch) {
				request.setPageindex(searchPageIndex);
				request.setShopnameorcode(searchKey);
			} else {
				request.setPageindex(pageIndex);
			}
			request.doRequest(new ContractDetailBeaconsResultCallback(this, isSearch));
		}
	}
}
