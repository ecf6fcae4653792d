/*
 * Lets the user pick a shop of one contract and then opens the screen that the launching mode asks
 * for. loadData reads the contract and the mode from the intent, builds the paged shop request and
 * sends it with SupplierShopPagingCallback. Both lists report refresh and load-more to this
 * activity, and mainMode, set by showPanels, decides whether shopRequest or searchRequest is sent.
 * Each list has its own busy flags, which block a repeat request until finishLoad clears them, and
 * its own next-page string. createMessage packs a page result into a Message bundle.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.change.AddDelDeviceActivity;
import com.selrevik.forsell.contract.ChangeBeaconListActivity;
import com.selrevik.forsell.contract.CreatContractActivity;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.dataservice.request.SupplierShopListRequest;
import com.selrevik.forsell.stores.StoreDetailActivity;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;

import network.RequestSender;

/**
 * Screen for picking a shop (store) of one contract; what happens on pick depends on the "caozuo"
 * mode from the launching intent. It holds a main list and a search list, and mainMode decides
 * which one refresh and load-more act on.
 */
public class SelectMenDianActivity extends BaseActivity implements XListView.LoadListener{
	
	/**
	 * Values of the "caozuo" extra read in loadData; openShopAction acts only on 1 to 4, so
	 * MODE_OTHER, the default 0 or any other value makes a pick do nothing.
	 */
	public final static int MODE_STORE_DETAIL = 1;
	public final static int MODE_ADD_DEVICE = 2;
	public final static int MODE_DEL_DEVICE = 3;
	public final static int MODE_CHANGE_BEACON = 4;
	public final static int MODE_OTHER = 5;
	
	XListView listView;
	private LinearLayout mainLayout;
	XListView searchListView;
	private LinearLayout searchLayout;
	private ImageView backButton;
	private ClearEditText topSearchEdit;
	ClearEditText searchKeyEdit;
	InputMethodManager imm;
	Context context;
	String contractId;
	
	private TextView searchButton;
	
	LinearLayout noDataLayout;
	TextView noDataText;
	
	private Contract contract;
	
	/**
	 * True while the main panel is visible; routes onRefresh and onLoadMore to shopRequest and
	 * mainNextPage instead of the search request and its page.
	 */
	private boolean mainMode = true;
	private SupplierShopListRequest shopRequest;
	/**
	 * Never assigned in this class; package code must set it before requestSearchShops, onRefresh
	 * or onLoadMore sends it in search mode.
	 */
	SupplierShopListRequest searchRequest;
	/**
	 * Page index that onLoadMore sends for each list; both start at "1" and this class never moves
	 * them forward.
	 */
	String mainNextPage = "1";
	String searchNextPage  = "1";
	
	/**
	 * Set when a main-list refresh or load-more starts and cleared only by finishLoad(true), so a
	 * second trigger while one is pending does nothing.
	 */
	private boolean refreshingMain;
	boolean loadingMoreMain;
	
	/**
	 * Same guards for the search list, cleared only by finishLoad(false).
	 */
	private boolean refreshingSearch;
	boolean loadingMoreSearch;
	
	private int mode;
	SellListAdapter adapter;
	SellListAdapter searchAdapter;
	
	Handler handler = new SelectMenDianResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_mendian);
		// initViews must run before the listeners below are attached, because it assigns the views
		// they go on.
		initViews();
		hideTopBar();
		
		topSearchEdit.setOnClickListener(new SelectMenDianToggleListener(this));
		backButton.setOnClickListener(new SelectMenDianRefreshListener(this));
		findViewById(R.id.close).setOnClickListener(new SelectMenDianBackListener(this));
		
		searchButton.setOnClickListener(new SupplierSearchClickListener(this));
		
		listView.setOnItemClickListener(new ShopItemClickListener(this) );
		searchListView.setOnItemClickListener(new SecondShopItemClickListener(this));
	}
	
	/**
	 * Modes 2 and 3 open the same device screen and differ only in the isadd flag. Modes 2 to 4
	 * use startActivityForResult so onActivityResult can see RESULT_FINISH; mode 1 uses
	 * startActivity, so the detail screen's result never comes back here.
	 */
	void openShopAction(Shop shop) {
		switch(mode) {
		case MODE_STORE_DETAIL: {
			Intent intent = new Intent(this, StoreDetailActivity.class);
			intent.putExtra("caozuo", 1);
			intent.putExtra("shop", shop);
			startActivity(intent);
			break; }
		
		case MODE_ADD_DEVICE: {
			Intent intent = new Intent(this, AddDelDeviceActivity.class);
			intent.putExtra("contractid", contractId);
			// count and supplierid come from the picked shop, contractid from the contract read in
			// loadData.
			intent.putExtra("count", shop.getInstall_count());
			intent.putExtra("isadd", true);
			intent.putExtra("supplierid", shop.getSupplier_id());
			// Request code 0x0 here and 0x1 for the beacon screen; onActivityResult checks only
			// resultCode, so both are treated alike.
			startActivityForResult(intent, 0x0);
			break; }
			
		case MODE_DEL_DEVICE: {
			Intent intent = new Intent(this, AddDelDeviceActivity.class);
			intent.putExtra("contractid", contractId);
			intent.putExtra("count", shop.getInstall_count());
			intent.putExtra("isadd", false);
			intent.putExtra("supplierid", shop.getSupplier_id());
			startActivityForResult(intent, 0x0);
			break; }
			
		case MODE_CHANGE_BEACON: {
			Intent intent = new Intent(this, ChangeBeaconListActivity.class);
			intent.putExtra("contractid", contractId);
			intent.putExtra("shop", shop);
			startActivityForResult(intent, 0x1);	
			break; }
		}
	}
	
	// The main list is active whenever the main panel is visible
	final void showPanels(int main, int search) {
		// Any value other than View.VISIBLE (0) turns main mode off; for example
		// showPanels(View.GONE, View.VISIBLE) makes later paging go to searchRequest.
		if(main == 0) {
			mainMode = true;
		} else {
			mainMode = false;
		}
		mainLayout.setVisibility(main);
		searchLayout.setVisibility(search);
	}
	
	private void initViews() {
		topSearchEdit = (ClearEditText) findViewById(R.id.topet);
		listView = (XListView) findViewById(R.id.listview);
		// Both lists get pull refresh off and load-more on, and both report to this activity,
		// which is why onRefresh and onLoadMore must branch on mainMode.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		
		mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
		searchLayout = (LinearLayout) findViewById(R.id.searchlayout);
		
		backButton = (ImageView) findViewById(R.id.back);
		// Kept for resetSearch, which hides the soft keyboard through it.
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		searchKeyEdit = (ClearEditText) findViewById(R.id.search_key);
		searchButton = (TextView) findViewById(R.id.searchtv);
		
		searchListView = (XListView) findViewById(R.id.search_listview);
		searchListView.setPullRefreshEnable(false);
		searchListView.setPullLoadEnable(true);
		searchListView.setAutoLoadEnable(true);
		searchListView.setXListViewListener(this);
		
		noDataLayout = (LinearLayout) findViewById(R.id.nodatalayout);
		noDataText = (TextView) findViewById(R.id.nodata);
	}

	@Override
	public void loadData() {
		super.loadData();
		
		context = this;
		// The launching intent must carry a "contract" Parcelable, since it is dereferenced on the
		// next line.
		contract = getIntent().getParcelableExtra("contract");
		contractId = contract.getBase_contract_id();
		// A missing "caozuo" extra gives 0, which matches no case in openShopAction.
		mode = getIntent().getIntExtra("caozuo", 0);
		
		shopRequest = new SupplierShopListRequest(context);
		shopRequest.setPageindex("1");
		shopRequest.setContract_id(contractId);
		shopRequest.setShop_name("");
		
		requestSupplierShops();
	}
	
	/**
	 * resetList and the search branches of onRefresh and onLoadMore all send through here, with
	 * SupplierShopListCallback rather than the main list's paging callback.
	 */
	final void requestSearchShops() {
		RequestSender.send(context, searchRequest, new SupplierShopListCallback(this));
	}
	
	/**
	 * Runs the search request just built by the search click, from the top of the search list.
	 */
	final void resetList() {
		searchListView.setSelection(0);
		requestSearchShops();
	}
	
	private void requestSupplierShops() {
		RequestSender.send(context, shopRequest, new SupplierShopPagingCallback(this));
	}

	@Override
	public void onRefresh() {
		// Example: with the search panel showing, mainMode is false, so a refresh resets
		// searchRequest to page "1" and leaves shopRequest and the main flags untouched.
		if(mainMode) {
			if(refreshingMain) {
				return;
			}
			refreshingMain = true;
			shopRequest.setPageindex("1");
			requestSupplierShops();
		} else {
			if(refreshingSearch) {
				return;
			}
			refreshingSearch = true;
			searchRequest.setPageindex("1");
			requestSearchShops();
		}
	}
	
	@Override
	public void onLoadMore() {
		// The page sent is the stored string, not a computed one, so it is whatever the last
		// result left in mainNextPage or searchNextPage.
		if(mainMode) {
			if(loadingMoreMain) {
				return;
			}
			loadingMoreMain = true;
			shopRequest.setPageindex(mainNextPage);
			requestSupplierShops();
		} else {
			if(loadingMoreSearch) {
				return;
			}
			loadingMoreSearch = true;
			searchRequest.setPageindex(searchNextPage);
			requestSearchShops();
		}
	}

	/**
	 * Clears the flags of the list that a response answered, even when the panel changed while it
	 * was pending.
	 */
	final void finishLoad(boolean mainList) {
		if(mainList) {
			refreshingMain = false;
			loadingMoreMain = false;
			listView.stopRefresh();
			listView.stopLoadMore();
		} else {
			refreshingSearch = false;
			loadingMoreSearch = false;
			searchListView.stopRefresh();
			searchListView.stopLoadMore();
		}
	}
	
	/**
	 * Puts the list under "response", the next page under "page" and the more flag under "more",
	 * with what telling cases apart. putParcelableArrayList needs Parcelable items, which the raw
	 * ArrayList type does not check.
	 */
	final Message createMessage(boolean more, ArrayList objects, String nextPageStr, int what) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putParcelableArrayList("response", objects);
		data.putString("page", nextPageStr);
		data.putBoolean("more", more);
		msg.setData(data);
		msg.what = what;
		return msg;
	}
	
	/**
	 * Shows the main list, hides search and its empty-state view, and empties the search
	 * results.
	 */
	final void resetSearch() {
		showPanels(View.VISIBLE, View.GONE);
		searchKeyEdit.setText("");
		noDataLayout.setVisibility(View.GONE);
		if(searchAdapter != null) {
			searchAdapter.items.clear();
			searchAdapter.notifyDataSetChanged();
		}
		if(imm.isActive()) {
			// getCurrentFocus may be null when nothing has focus, so the window's own token is used.
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while search is shown returns to the main list; super is skipped, so the key does
		// not go on to close the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK && searchLayout.getVisibility() == View.VISIBLE) {
			resetSearch();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// result code 1979 closes this screen as well
		if(resultCode == CreatContractActivity.RESULT_FINISH) {
			finish();
		}
		// super runs for every result, after the finish check.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
