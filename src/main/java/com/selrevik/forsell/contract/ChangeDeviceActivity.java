/*
 * Lets the user mark beacons of one contract as changed and submit them, in two modes: the full
 * paged beacon list and a keyword search list, each with its own adapter, backing list and page
 * index. The mode is nothing more than which of two layouts is visible, and onClick, onKeyDown,
 * loadData and onActivityResult all branch on it. loadBeacons sends a BeaconsListRequest for the
 * requested mode, guarded by one loading flag shared by both lists, and BeaconsListCallback is
 * told which mode it serves. Beacons edited elsewhere come back through onActivityResult, and the
 * finish button submits every beacon in the visible list whose action is non-empty through
 * ContractChangeBeaconUpdateRequest.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.request.BeaconsListRequest;
import com.selrevik.forsell.dataservice.request.ContractChangeBeaconUpdateRequest;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ChangeDeviceActivity extends BaseActivity {
	
	// 布局
	/**
	 * 搜索条目
	 */
	private LinearLayout searchEntry;
	/** 设备列表 */
	private LinearLayout beaconListLayout;
	// 设备列表
	TextView listTitle;
	SwipeMenuListView beaconListView;
	BeaconListAdapter beaconAdapter;
	
	// 搜索列表
	private LinearLayout searchLayout;
	private ClearEditText searchInput;
	private TextView searchTextView;
	SwipeMenuListView searchListView;
	BeaconListAdapter searchAdapter;
	
	List<Beacon> beacons = new ArrayList<Beacon>();
	/**
	 * Page numbers are kept as strings because they are passed straight to the request setters;
	 * both start at "1".
	 */
	String beaconPageIndex = "1";
	
	private String searchKeyword = "";
	List<Beacon> searchResults = new ArrayList<Beacon>();
	String searchPageIndex = "1";
	
	/**
	 * One flag for both lists, so a search cannot start while the main list is loading; within
	 * this class it is cleared only when leaving search mode.
	 */
	boolean loading = false;
	
	private String contractId;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Contract contract = getIntent().getParcelableExtra("contract");
		if (contract != null) {
			// Without a "contract" extra contractId stays null and is still sent in every request.
			contractId = contract.getBase_contract_id();
		}
		
		setContentView(R.layout.activity_changedevice);
		setTitleText("变更设备信息");
		// The finish button's listener is this activity, so its taps arrive in onClick as
		// btn_right; the cancel button gets no listener here.
		setRightButtonStyle("完成", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, this);
		setLeftButtonStyle("取消", 14, getResources().getColorStateList(R.color.topbarTxtColor), -1, null);
		
		// 设备列表
		beaconListLayout = (LinearLayout) findViewById(R.id.beaconlist);
		searchEntry = (LinearLayout) findViewById(R.id.beaconsearch);
		searchEntry.setOnClickListener(this);
		listTitle = (TextView) findViewById(R.id.listtitle);
		beaconListView = (SwipeMenuListView) findViewById(R.id.beacon_listview);
		beaconListView.setPullRefreshEnable(true);
		beaconListView.setPullLoadEnable(false);
		beaconListView.setAutoLoadEnable(true);
		beaconAdapter = new BeaconListAdapter(this, beacons);
		beaconListView.setAdapter(beaconAdapter);
		beaconListView.setXListViewListener(new DeviceRefreshListener(this));
		beaconListView.setOnItemClickListener(new DeviceItemClickListener(this));
		
		// 搜索列表
		searchLayout = (LinearLayout) findViewById(R.id.searchlist);
		searchInput = (ClearEditText) findViewById(R.id.search_key);
		searchTextView = (TextView) findViewById(R.id.searchtv);
		searchTextView.setOnClickListener(this);
		searchListView = (SwipeMenuListView) findViewById(R.id.search_listview);
		searchListView.setPullRefreshEnable(true);
		searchListView.setPullLoadEnable(false);
		searchListView.setAutoLoadEnable(true);
		searchAdapter = new BeaconListAdapter(this, searchResults);
		searchListView.setAdapter(searchAdapter);
		searchListView.setXListViewListener(new DeviceSearchRefreshListener(this));
		searchListView.setOnItemClickListener(new SearchItemClickListener(this));
		
		// One menu creator serves both lists, while each list gets its own menu click listener
		// bound to its own data.
		MenuCreatorListener creator = new MenuCreatorListener(this);
		beaconListView.setMenuCreator(creator);
		beaconListView.setOnMenuItemClickListener(new DeviceMenuItemListener(this));
		
		searchListView.setMenuCreator(creator);
		searchListView.setOnMenuItemClickListener(new SearchMenuItemListener(this));
		
		// The layout's initial visibility decides which list this first load fills.
		loadData();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Opening search only swaps layouts; nothing is fetched until the search text is tapped.
		if (view.getId() == R.id.beaconsearch) {
			beaconListLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
		} else if (view.getId() == R.id.btn_right) {
			// Only the visible list is scanned, so marks made in the other mode are not sent; with
			// three beacons in the main list and one carrying action "2", one beacon is submitted.
			List<Beacon> modifyBeacons = new ArrayList<Beacon>();
			if (beaconListLayout.getVisibility() == View.VISIBLE) {
				for (int i=0; i<beacons.size(); i++) {
					if (!TextUtils.isEmpty(beacons.get(i).getAction())) {
						modifyBeacons.add(beacons.get(i));
					}
				}
			} else {
				for (int i=0; i<searchResults.size(); i++) {
					if (!TextUtils.isEmpty(searchResults.get(i).getAction())) {
						modifyBeacons.add(searchResults.get(i));
					}
				}
			}
			if (modifyBeacons.size() > 0) {
				showProgressDialog("");
				submitChanges(modifyBeacons);
			} else {
				showToast("当前列表中设备没有变更，请变更后再点完成");
			}
		} else if (view.getId() == R.id.searchtv) {
			// The emptiness check trims, but the stored keyword does not: input "  ab " passes and
			// "  ab " is what the request carries.
			if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
				showToast("请输入搜索关键字");
			} else {
				searchKeyword = searchInput.getText().toString();
				searchPageIndex = "1";
				// searchResults is not cleared here; the callback is told this is a search
				// request.
				loadBeacons(true);
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back on the main list asks before leaving; back in search mode returns to the main list
		// and resets all search state instead of closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (beaconListLayout.getVisibility() == View.VISIBLE) {
				ConfirmDialog dialog = new ConfirmDialog(this);
				dialog.build();
				dialog.hideTitle();
				dialog.setMessage("您确定放弃当前操作吗？");
				dialog.setNegativeButton("取消", new DismissDialogListener(this, dialog));
				dialog.setPositiveButton("确定", new DismissAndFinishListener(this, dialog));
				dialog.show();
			} else {
				beaconListLayout.setVisibility(View.VISIBLE);
				searchLayout.setVisibility(View.GONE);
				hideKeyboard(searchInput);
				showTopBar();
				searchInput.setText("");
				searchResults.clear();
				searchKeyword = "";
				searchPageIndex="1";
				// Cleared so the main list can load again even if a search request was still
				// running when the user left search.
				loading = false;
				// showContent is called only when the main list already has items.
				if (beacons.size() > 0) {
					showContent();
				}
			}
			
			// Back is always consumed while these layouts exist, so the base class never finishes
			// the activity directly here.
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
	
	@Override
	public void loadData() {
		// The mode is read from beaconListLayout, so this returns at once until onCreate has bound
		// it.
		if (beaconListLayout == null) return;
		super.loadData();
		if (beaconListLayout.getVisibility() == View.VISIBLE) {
			loadBeacons(false);
		} else {
			loadBeacons(true);
		}
	}
	
	void loadBeacons(boolean isSearch) {
		// A second call while a request runs is dropped, not queued.
		if (loading) {return;}
		loading = true;
		BeaconsListRequest request = new BeaconsListRequest(this);
		request.setContractid(contractId);
		if (isSearch) {
			request.setPageindex(searchPageIndex);
			// Only search requests carry the shop name or code keyword; the main list is filtered
			// by contract id alone.
			request.setShopnameorcode(searchKeyword);
		} else {
			request.setPageindex(beaconPageIndex);
		}
		request.doRequest(new BeaconsListCallback(this, isSearch));
	}
	
	/**
	 * 提交变更
	 */
	private void submitChanges(List<Beacon> modifyBeacons) {
		ContractChangeBeaconUpdateRequest request = new ContractChangeBeaconUpdateRequest(this);
		request.setContract_id(contractId);
		request.setList(modifyBeacons);
		request.doRequest(new ChangeDeviceCallback(this));
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only result code 1000 is handled; that path reads data, position and beacon without any
		// other check.
		if (resultCode == 1000) {
			int position = data.getIntExtra("position", -1);
			Beacon beacon = data.getParcelableExtra("beacon");
			if (position >= 0) {
				// Action "2" is what makes the finish button include this beacon, since it submits
				// only beacons with a non-empty action.
				beacon.setAction("2");
			}
			if (beaconListLayout.getVisibility() == View.VISIBLE) {
				// Remove then add at the same index swaps in the edited beacon in the list of
				// whichever mode is visible now.
				beacons.remove(position);
				beacons.add(position, beacon);
				beaconAdapter.notifyDataSetChanged();
			} else {
				searchResults.remove(position);
				searchResults.add(position, beacon);
				searchAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Created with the activity instance when the object is constructed, before onCreate runs.
	 */
	Handler handler = new DeviceDeleteHandler(this);
	
}
