/*
 * Search screen over several sell lists, picked by the intent extra "type". Types 1 and 3 use the
 * two contract requests, 0 and 2 the merchant request, 5 the shop request, and 6 and 7 the two
 * job-list requests. onCreate takes a default sort key from the saved app config and sets the
 * input hint. onRefresh and onLoadMore set the page, and for some types the sort and filters, then
 * start a SellListLoader that reports to refreshHandler. Both guard against a second load while
 * one runs; stopLoading clears those guards and ends the list's spinners.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.ContractListRequest;
import com.selrevik.forsell.dataservice.request.ContractManageRequest;
import com.selrevik.forsell.dataservice.request.JobListApplyRequest;
import com.selrevik.forsell.dataservice.request.JobListOperateRequest;
import com.selrevik.forsell.dataservice.request.MerchantListRequest;
import com.selrevik.forsell.dataservice.request.ShopListRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.XListView;

public class SearchSellListActivity extends BaseActivity implements XListView.LoadListener {
	XListView listView;
	SellListAdapter adapter;
	ClearEditText searchInput;
	/**
	 * Set when a load starts and cleared only by stopLoading, so a repeated pull is ignored until
	 * then.
	 */
	private boolean refreshing;// 下拉刷新标志
	private boolean loadingMore;
	private TextView searchButton;
	private ImageView backButton;
	private AppConfigResponse.AppconfigData appConfig;// app 配置文件
	String lon;
	String lat;
	/**
	 * -1 when the extra is missing; it matches no branch, so refresh and load-more do nothing.
	 */
	int type=-1;
	ContractListRequest contractRequest;
	ContractManageRequest contractManageRequest;
	MerchantListRequest merchantRequest;
	ShopListRequest shopRequest;
	JobListApplyRequest applyRequest;
	JobListOperateRequest operateRequest;
	String sortKey="";
	String configJson;
	/**
	 * Sent as the filter options for both contract types; it starts empty.
	 */
	int[] selectOptions=new int[0];
	/**
	 * Refresh sends currentPage and load-more sends nextPage; both start at "1".
	 */
	String nextPage="1";
	String currentPage="1";
	Handler refreshHandler=new SearchSellListResultHandler(this);
	Handler searchHandler=new SearchSellListMessageHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchselllist);
		type=getIntent().getIntExtra("type", -1);
		// The app config is read from the saved json; its sort lists must hold at least one entry
		// for the types that use them. Without a saved config the default sort key stays "".
		configJson = prefs.getString("prefs_str_configs", "");
		appConfig = (AppConfigResponse.AppconfigData) JsonUtils.fromJson(configJson,
				AppConfigResponse.AppconfigData.class);
		lon=getIntent().getStringExtra("lon");
		lat=getIntent().getStringExtra("lat");
		// Contract types take the "k" of the first contract sort entry.
		if(type==1||type==3){
			if(appConfig!=null)
				sortKey= (String) appConfig
						.getContract().getSort().get(0).get("k");
			// searchInput is only found in initViews, so this needs loadData to have run
			// first.
			searchInput.setHint("请输入合同名称");
		}else if(type==0||type==2){
			AppConfigResponse.MerchantConfig config = appConfig!=null ? appConfig
					.getMerchant() : null;
			// Type 0 uses the my-merchant sort and type 2 the public sort, each taking the "k" of
			// its first entry.
			if(type==0 && config!=null){
				sortKey = (String) config
						.getMymerchant_sort()
						.get(0)
						.get("k");
			}
			if(type==2 && config!=null){
				sortKey = (String) config
						.getPublic_sort()
						.get(0).get("k");
			}
			searchInput.setHint("请输入商户名称");
		}else if(type==5){
			AppConfigResponse.ShopConfig config = appConfig!=null ? appConfig.getShop() : null;
			if(config==null){
				// Returns before the hint, the top bar and the button listeners below are set.
				return;
			}
			sortKey = (String) config.getShop_list_sort().get(0).get("k");
			searchInput.setHint("请输入门脸名称");
		}else if(type==6){
			// Types 6 and 7 only set a hint and keep the default sort key.
			searchInput.setHint("请输入门脸名称");
		}else if(type==7){
			searchInput.setHint("请输入门脸名称");
		}
		// The back and search buttons are also bound in initViews, so it must have run
		// before this point.
		hideTopBar();
		backButton.setOnClickListener(new SearchSellListBackListener(this));
		searchButton.setOnClickListener(new SearchSellListSearchListener(this));
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.listview);
		searchInput=(ClearEditText) findViewById(R.id.search_key);
		// Pulling up does not load more, but auto-load is on, which feeds onLoadMore.
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		searchButton=(TextView) findViewById(R.id.searchtv);
		backButton=(ImageView) findViewById(R.id.back);
	}

	@Override
	public void loadData() {
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
	}

	/**
	 * Must run after each load ends, or both guards stay set and later pulls are ignored.
	 */
	final void stopLoading() {
		refreshing=false;
		loadingMore=false;
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		AppConfig.logMessage("zx", "onrefresh");
		if(!refreshing){
			refreshing=true;
			// The last loader argument is false here and true in onLoadMore; merchant searches
			// also send empty category and contract-status filters, while shop and job types set
			// only the page.
			if(type==1){
				contractRequest.setPageindex(currentPage);
				contractRequest.setOrder(sortKey);
				contractRequest.setSelectoptions(selectOptions);
				new SellListLoader(context, contractRequest, type, refreshHandler,false);
			}else if(type==3){
				contractManageRequest.setPageindex(currentPage);
				contractManageRequest.setOrder(sortKey);
				contractManageRequest.setSelectoptions(selectOptions);
				new SellListLoader(context, contractManageRequest, type, refreshHandler,false);
			}else if(type==0||type==2){
				merchantRequest.setPageindex(currentPage);
				merchantRequest.setOrder(sortKey);
				merchantRequest.setCategoryfilter(new int[]{});
				merchantRequest.setContractstatusfilter(new int[]{});
				new SellListLoader(context, merchantRequest, type, refreshHandler,false);
			}else if(type==5){
				shopRequest.setPageindex(currentPage);
				new SellListLoader(context, shopRequest, type, refreshHandler,false);
			}else if(type==6){
				applyRequest.setPageindex(currentPage);
				new SellListLoader(context, applyRequest, type, refreshHandler,false);
			}else if(type==7){
				operateRequest.setPageindex(currentPage);
				new SellListLoader(context, operateRequest, type, refreshHandler,false);
			}
		}
	}

	@Override
	public void onLoadMore() {
		AppConfig.logMessage("zx", "onLoadMore");
		if(!loadingMore){
			loadingMore=true;
			if(type==1){
				// Load-more sets only the page, keeping the sort and filters the last refresh set
				// on the same request.
				contractRequest.setPageindex(nextPage);
				new SellListLoader(context, contractRequest, type, refreshHandler,true);
			}else if(type==3){
				contractManageRequest.setPageindex(nextPage);
				new SellListLoader(context, contractManageRequest, type, refreshHandler,true);
			}else if(type==0||type==2){
				merchantRequest.setPageindex(nextPage);
				new SellListLoader(context, merchantRequest, type, refreshHandler,true);
			}else if(type==5){
				shopRequest.setPageindex(nextPage);
				new SellListLoader(context, shopRequest, type, refreshHandler,true);
			}else if(type==6){
				applyRequest.setPageindex(nextPage);
				new SellListLoader(context, applyRequest, type, refreshHandler,true);
			}else if(type==7){
				operateRequest.setPageindex(nextPage);
				new SellListLoader(context, operateRequest, type, refreshHandler,true);
			}
		}
	}
	final void resetList() {
		// Jumps to the top before starting the list's refresh display.
		listView.setSelection(0);
		listView.startRefresh();
	}
}
