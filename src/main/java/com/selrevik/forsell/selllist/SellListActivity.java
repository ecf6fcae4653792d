/*
 * Shows one of several sales lists, chosen by the int extra "type" on the launching intent: my
 * contracts, contract management, my or public merchants, shops, or apply or install work orders.
 * loadData reads the stored config JSON to pick the default sort key and build the filter groups.
 * It then builds the matching request object and hands it to a SellListLoader that reports back
 * through resultHandler; shop lists instead start a location fix and continue through
 * locationHandler. The request objects, sortOrder, page indexes and filter collections are package
 * fields shared with the separate listener and handler classes, each of which is given this
 * activity. reloadData and onLoadMore resend the stored requests after updating only some of their
 * values, and the isRefreshing and isLoadingMore flags block overlapping loads until
 * resetLoadState clears them.
 */
package com.selrevik.forsell.selllist;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.selrevik.forsell.BaseLocationActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.City;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 销售列表模块
 * listType:1:我的合同列表 3：合同管理列表 0：我的商户列表 2:公海商户列表 5:门店列表 6:申请工单列表 7:安装工单列表
 */
public class SellListActivity extends BaseLocationActivity implements XListView.LoadListener {
	
	/**
	 * Request codes are offsets from this base, so REQUEST_CODE_1001 to REQUEST_CODE_1012 hold
	 * 1001 to 1012; onActivityResult in this class does not check which one came back.
	 */
	public static final int REQUEST_CODE_BASE = 1000;			//请求码基数
	public static final int REQUEST_CODE_1001 = REQUEST_CODE_BASE + 1;
	public static final int REQUEST_CODE_1002 = REQUEST_CODE_BASE + 2;
	public static final int REQUEST_CODE_1003 = REQUEST_CODE_BASE + 3;
	public static final int REQUEST_CODE_1004 = REQUEST_CODE_BASE + 4;
	public static final int REQUEST_CODE_1005 = REQUEST_CODE_BASE + 5;
	public static final int REQUEST_CODE_1006 = REQUEST_CODE_BASE + 6;
	public static final int REQUEST_CODE_1007 = REQUEST_CODE_BASE + 7;
    public static final int REQUEST_CODE_1008 = REQUEST_CODE_BASE + 8;
    public static final int REQUEST_CODE_1009 = REQUEST_CODE_BASE + 9;
    public static final int REQUEST_CODE_1010 = REQUEST_CODE_BASE + 10;
    public static final int REQUEST_CODE_1011 = REQUEST_CODE_BASE + 11;
    public static final int REQUEST_CODE_1012 = REQUEST_CODE_BASE + 12;
	
	public static final int RESULT_CODE_10000 = 10000;
	public static final int RESULT_CODE_10001 = 10001;
	public static final String	KEY_OPERATION = "key_caozuo";
	
	public static final String LABEL_COOPERATION_STATUS = "合作状态";
	public static final String LABEL_TRADE = "商户行业";
	public static final String LABEL_AUDIT_STATUS = "审核状态";
	public static final String LABEL_JOB_TYPE = "工单类型";
	public static final String LABEL_JOB_OPERATE_STATUS = "工单执行状态";
	
	public static final int TYPE_MY_CONTRACT 		= 1;			// 合同页类型：我的合同
	public static final int TYPE_CONTRACT_MANAGE 	= 3;			// 合同页类型：合同管理
	public static final int TYPE_PUBLIC_MERCHANT 	= 2;			// 公海页类型：公海商户
	public static final int TYPE_MY_MERCHANT 		= 0;			// 公海页类型：我的商户
	/**
	 * Not a list type of its own: when pendingResumeType holds 4, onResume refreshes the list only
	 * if this screen is the my-merchant or my-contract list.
	 */
	public static final int TYPE_MY_MERCHANT_AND_CONTRACT = 4;
	public static final int TYPE_SHOP_LIST 			= 5;			// 门店列表
	public static final int TYPE_APPLY_JOB_LIST 	= 6;			// 申请工单列表
	public static final int TYPE_OPERATE_JOB_LIST 	= 7;			// 安装工单列表

	/**
	 * Action matched by the IntentFilter built in onCreate; the receiver is unregistered again in
	 * onDestroy.
	 */
	public static final String REFRESH_ACTION = "com.selrevik.forsell.sellist.refresh.listview";
	
	/**
	 * Parsed in loadData from the stored config JSON; when it is null, all config-based sort and
	 * filter setup is skipped, but a request is still sent for most list types.
	 */
	private AppConfigResponse.AppconfigData appConfig;
	LinearLayout sortLayout,filterLayout;
	TextView sortText;
	private LinearLayout cityLayout;
	private TextView cityText;
	TextView filterText;
	ClearEditText searchEditText;
	LinearLayout conditionLayout;
	FrameLayout frameLayout;
	XListView listView;
	/**
	 * Sort options from config, each a map whose "k" value becomes the order passed to the
	 * request; the first entry becomes the default sortOrder.
	 */
	List<Map<String,String>> sortList;
	String configJson;
	String[] lonLat;
	PopupWindow sortPopup = null,filterPopup = null;
	SellListAdapter listAdapter;
	
	/**列表类型*/ 
	int listType = -1; 

	// request 保存请求时的参数
	ContractListRequest contractListRequest;
	ContractManageRequest contractManageRequest; 
	MerchantListRequest  merchantListRequest;
	ShopListRequest shopListRequest;
	JobListApplyRequest jobListApplyRequest;
	JobListOperateRequest jobListOperateRequest;
	
	/**
	 * Set before a load starts and cleared only in resetLoadState, so until that runs, further
	 * refresh or load-more calls are ignored.
	 */
	private boolean isRefreshing; 
	private boolean isLoadingMore; 
	
	/**
	 * Kept when the config gives no sort entries for the current list type.
	 */
	String sortOrder = "5"; // 排序序列号
	
	/**
	 * Passed to both contract requests as their select options; it starts as an empty array.
	 */
	int [] selectedContractStatuses = new int[0]; // 合同状态

	/**
	 * Page used only by onLoadMore; initial loads and refreshes send pageIndex instead.
	 */
	String nextPageIndex = "1";
	/**
	 * Sent as the merchant or shop name in every request built by loadData; this class never
	 * changes it from its initial empty string.
	 */
	private String merchantName = "";
	
	/** 页码*/
	
	String	pageIndex = "1";
	int[]	categoryFilter = new int[0]; // 商户行业筛选
	int[]	contractStatusFilter = new int[0]; // 合作状态筛选
	List<String> shopCategoryFilter = new ArrayList<String>();

    List<String> auditStatusFilter = new ArrayList<String>(); // 审核状态筛选
	/**
	 * Operate status filter for the apply list; the install list sends operateJobStatusFilter
	 * instead.
	 */
	List<String> operateStatusFilter = new ArrayList<>();
	List<String> jobTypeFilter = new ArrayList<String>(); // 工单类型筛选
    List<String> operateJobStatusFilter = new ArrayList<>();
	List<String> operateJobTypeFilter = new ArrayList<String>(); // 安装工单类型筛选

	int pendingResumeType = -1;// 该值[不等于-1]时,当之后用到该Activity时,需要重新加载数据.
	/**
	 * Jumps to the first row, then starts the list's refresh; used by onResume and after a city is
	 * picked.
	 */
	void scrollToTop(){
		listView.setSelection(0);
		listView.startRefresh();
	}
	/**
	 * The receiver and handlers below are given this activity so they can read and write its
	 * package fields.
	 */
	BroadcastReceiver refreshReceiver = new SellTypeReceiver(this);
	Handler resultHandler = new SellListHandler(this);

	View.OnClickListener clickListener = new ChangeTabListener(this);

	/**
	 * Takes the first entry's "k" as the order; a null or empty sortList leaves sortOrder at its
	 * previous value, such as the default "5".
	 */
	private void applySortOrder() {
		if (sortList != null && sortList.size() > 0) {
			sortOrder = sortList.get(0).get("k");
		}
	}

	Handler filterHandler = new ActionDispatchHandler(this);
	
	List<FilterGroup> filterGroups = new ArrayList<>(); // 筛选的列表信息
	
	/**城市ID*/
	String cityId="";
	/**
	 * Sent message 1 by onLocationResult whenever a location attempt for the shop list ends.
	 */
	Handler locationHandler = new ShopListHandler(this);
	/**
	 * City name from the last non-null location result; a null result leaves the earlier value.
	 */
	String currentCity = "";

    /**
     * Sets the layout, registers the refresh receiver, then picks title, right button and search
     * hint by list type. listType is assigned only in loadData and starts at -1, so these branches
     * choose a title only if loadData has run by this point; otherwise none of them matches.
     * Contract management and both job lists get no right button, and onClick has no action for
     * them.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selllist);
		IntentFilter filter = new IntentFilter(REFRESH_ACTION);
		registerReceiver(refreshReceiver, filter);
		initViews();
		if(listType == TYPE_MY_MERCHANT){
			setTitleText("我的商户");
			setRightButtonStyle("创建商户", 15, getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, this);
			searchEditText.setHint("   请输入商户名称");
		}else if(listType == TYPE_MY_CONTRACT){
			setTitleText("我的合同");
			setRightButtonStyle("创建合同", 15, getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, this);
			searchEditText.setHint("   请输入合同名称");
		} else if (listType == TYPE_PUBLIC_MERCHANT) {
			setTitleText("公海商户");
			setRightButtonStyle("创建商户", 15, getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, this);
			searchEditText.setHint("   请输入商户名称");
		}else if (listType == TYPE_CONTRACT_MANAGE) {
			setTitleText("合同管理");
			searchEditText.setHint("   请输入合同名称");
		} else if (listType == TYPE_SHOP_LIST) {
			setTitleText("门店列表");
			setRightButtonStyle("创建门店", 15, getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, this);
			// Only the shop list shows the city picker.
			cityLayout.setVisibility(View.VISIBLE);
			searchEditText.setHint("   请输入门脸名称");
		} else if (listType == TYPE_APPLY_JOB_LIST) {
			setTitleText("申请工单列表");
			searchEditText.setHint("   请输入门脸名称");
		} else if (listType == TYPE_OPERATE_JOB_LIST) {
			setTitleText("安装工单列表");
			searchEditText.setHint("   请输入门脸名称");
		}
		// Each listener is a separate class given this activity, which is why the fields they
		// change are package-private.
		sortLayout.setOnClickListener(new FilterClickListener(this));
		filterLayout.setOnClickListener(new QueryClickListener(this));
		cityLayout.setOnClickListener(new CitySelectClickListener(this));
		searchEditText.setOnClickListener(new SearchClickListener(this));
	}

	/** 加载数据入口 */
	@Override
	public void loadData() {
		// filterGroups is cleared first so a repeated call does not add the same groups twice;
		// listType is then read from the intent before any branch below uses it.
		super.loadData();
		filterGroups.clear();
		listType = getIntent().getIntExtra("type", -1);
		configJson = prefs.getString("prefs_str_configs", "");
		appConfig = (AppConfigResponse.AppconfigData) JsonUtils.fromJson(configJson, AppConfigResponse.AppconfigData.class);
		if(listType == TYPE_SHOP_LIST){
			// Shop lists start with a location fix; their request comes later through
			// onLocationResult, which is why the shop branch further down builds nothing.
			startLocation();
		}
		if(appConfig != null){
			try {
				if(listType == TYPE_MY_CONTRACT || listType == TYPE_CONTRACT_MANAGE){ //合同列表 与合同管理列表
					AppConfigResponse.ContractConfig contract = appConfig
							.getContract();
					// A missing config section returns from loadData itself, so no request is
					// built or sent and this type's request field stays unset.
					if(contract == null){return;}
					if (contract.getSort() != null	&& contract.getSort().size() > 0) {
						sortOrder = contract.getSort().get(0).get("k");
						sortList = contract.getSort();
					}
					if(contract.getContractselectoption() != null	&& contract.getContractselectoption().size() > 0){
						FilterGroup group1	= new FilterGroup("合同状态", contract.getContractselectoption());
						filterGroups.add(group1);
					}
				}else if(listType == TYPE_MY_MERCHANT || listType == TYPE_PUBLIC_MERCHANT){
					AppConfigResponse.MerchantConfig merchant = appConfig.getMerchant();
					if(merchant == null){return;}
					if(listType == TYPE_MY_MERCHANT){
						// With no sort options configured, sortOrder and sortList keep their
						// current values.
						if(merchant.getMymerchant_sort() != null && merchant.getMymerchant_sort().size() > 0){
							sortOrder = merchant.getMymerchant_sort().get(0).get("k");
							sortList = merchant.getMymerchant_sort();
						}
					}
					if(listType == TYPE_PUBLIC_MERCHANT){
						if(merchant.getPublic_sort() != null && merchant.getPublic_sort().size() > 0){
							sortOrder = merchant.getPublic_sort().get(0).get("k");
							sortList = merchant.getPublic_sort();
						}
					}
					// Both groups are built, but public merchants only receive the trade group;
					// for my merchants the order is trade, then cooperation status.
					FilterGroup group1	= new FilterGroup(LABEL_TRADE, merchant.getTrade());
					FilterGroup group2 = new FilterGroup(LABEL_COOPERATION_STATUS, merchant.getCooperation_status());
					if(listType == TYPE_MY_MERCHANT){
						filterGroups.add(group1);
						filterGroups.add(group2);
					}
					if(listType == TYPE_PUBLIC_MERCHANT){
						filterGroups.add(group1);
					}
				}else if(listType == TYPE_SHOP_LIST){ // 门店列表
					AppConfigResponse.ShopConfig shopConfig = appConfig.getShop();
					if(shopConfig == null){return;}
                    // Unlike the contract and merchant branches, sortList is replaced even when
                    // the config gives null, while sortOrder only changes when the list has
                    // entries.
                    sortList = shopConfig.getShop_list_sort();
					if (sortList != null && sortList.size() > 0) {
						sortOrder = sortList.get(0).get("k");
                    }
                    if (shopConfig.getShop_list_filter() != null && shopConfig.getShop_list_filter().size() > 0) {
                        // This group's label is empty and its options come from the
                        // "shop_category_list" entry of the filter map.
                        FilterGroup group = new FilterGroup("", shopConfig.getShop_list_filter().get("shop_category_list"));
                        filterGroups.add(group);

                    }
				} else if (listType == TYPE_APPLY_JOB_LIST) { // 申请工单列表
					AppConfigResponse.JobConfig jobConfig = appConfig.getJob();
					// jobConfig is read without a null check; if it throws, the empty catch below
					// swallows the exception and loading continues with the sort and filters set
					// so far.
					AppConfigResponse.ApplyJobListConfig applyJobConfig = jobConfig.getApply_job_list();

                    sortList = applyJobConfig.getSort_list();
					// For example, entries whose "k" values are "2" and "3" set sortOrder to "2";
					// a null list keeps the old value.
					applySortOrder();

                    AppConfigResponse.ApplyJobListFilter filterList = applyJobConfig.getFilter_list();
					// With no filter_list, filterGroups stays empty for this list.
					if (filterList != null) {
                        FilterGroup group1 = new FilterGroup(LABEL_AUDIT_STATUS, filterList.getAudit_status_list());
                        FilterGroup group2 = new FilterGroup(LABEL_JOB_TYPE, filterList.getJob_type_list());
                        FilterGroup group3 = new FilterGroup(LABEL_JOB_OPERATE_STATUS, filterList.getJob_operate_status_list());

						filterGroups.add(group1);
						filterGroups.add(group2);
						filterGroups.add(group3);
					}
				} else if (listType == TYPE_OPERATE_JOB_LIST) {// 安装工单列表
					AppConfigResponse.JobConfig jobConfig = appConfig.getJob();
					// Same steps as the apply list, but only two groups are added: job type, then
					// operate status, with no audit status.
					AppConfigResponse.OperateJobListConfig operateJobConfig = jobConfig.getOperate_job_list();

                    sortList = operateJobConfig.getSort_list();
					applySortOrder();

                    AppConfigResponse.OperateJobListFilter filterList = operateJobConfig.getFilter_list();
					if (filterList != null) {
                        FilterGroup group1 = new FilterGroup(LABEL_JOB_TYPE, filterList.getJob_type_list());
                        FilterGroup group2 = new FilterGroup(LABEL_JOB_OPERATE_STATUS, filterList.getJob_operate_status_list());

						filterGroups.add(group1);
						filterGroups.add(group2);
					}
				}
			} catch (Exception e) {
			}
		}

		// Requests are stored in fields so that reloadData and onLoadMore can resend them after
		// changing only some values.
		if(listType == TYPE_MY_CONTRACT){
			contractListRequest = new ContractListRequest(context);
			contractListRequest.setPagesize("");
			contractListRequest.setOrder(sortOrder);
			contractListRequest.setSelectoptions(selectedContractStatuses);
			contractListRequest.setPageindex(pageIndex);
			contractListRequest.setMerchantname(merchantName);
			// The last argument is false here and in reloadData and true only in onLoadMore.
			new SellListLoader(context, contractListRequest, listType, resultHandler,false);
			
		}else if (listType == TYPE_CONTRACT_MANAGE) {
			contractManageRequest = new ContractManageRequest(context);
			contractManageRequest.setOrder(sortOrder);
			contractManageRequest.setSelectoptions(selectedContractStatuses);
			contractManageRequest.setPageindex(pageIndex);
			contractManageRequest.setMerchantname(merchantName);
			new SellListLoader(context, contractManageRequest, listType, resultHandler,false);
		}else if(listType == TYPE_MY_MERCHANT || listType == TYPE_PUBLIC_MERCHANT){
			merchantListRequest = new MerchantListRequest(context);
			merchantListRequest.setMerchantname(merchantName);
			merchantListRequest.setPageindex(pageIndex);
			merchantListRequest.setPagesize("");
			if(listType == TYPE_MY_MERCHANT){
				// Both merchant lists share merchantListRequest and differ by this type value, "1"
				// for my merchants and "2" for public ones.
				merchantListRequest.setType("1");
			}else if(listType == TYPE_PUBLIC_MERCHANT){
				merchantListRequest.setType("2");
			}
			// 行业类别
			merchantListRequest.setCategoryfilter(categoryFilter);
			// 合作状态
			merchantListRequest.setContractstatusfilter(contractStatusFilter);
			merchantListRequest.setOrder(sortOrder);
			new SellListLoader(context, merchantListRequest, listType,resultHandler,false);
		} else if (listType == TYPE_SHOP_LIST) {

		} else if (listType == TYPE_APPLY_JOB_LIST) {
			jobListApplyRequest = new JobListApplyRequest(context);
			jobListApplyRequest.setShop_name(merchantName);
			jobListApplyRequest.setPageindex(pageIndex);
			jobListApplyRequest.setAudit_status_list(auditStatusFilter);
			jobListApplyRequest.setJob_type_list(jobTypeFilter);
			jobListApplyRequest.setOperate_status_list(operateStatusFilter);

			jobListApplyRequest.setOrder_by_type(sortOrder);
			new SellListLoader(context, jobListApplyRequest, listType, resultHandler, false);
		} else if (listType == TYPE_OPERATE_JOB_LIST) {
			jobListOperateRequest = new JobListOperateRequest(context);
			jobListOperateRequest.setShop_name(merchantName);
			jobListOperateRequest.setPageindex(pageIndex);
			jobListOperateRequest.setJob_type_list(operateJobTypeFilter);
			jobListOperateRequest.setOperate_status_list(operateJobStatusFilter);

			jobListOperateRequest.setOrder_by_type(sortOrder);
			new SellListLoader(context, jobListOperateRequest, listType, resultHandler, false);
		}
	}
	
	/**
	 * 返回键先关闭弹出窗口
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result of dismissPopups decides whether Back is consumed: when it returns true the
		// key stops here, otherwise normal Back handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK && SellListNavigator.dismissPopups(sortPopup, filterPopup)){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**初始化控件*/
	private void initViews() {
		sortLayout = (LinearLayout) findViewById(R.id.paixulayout);
		sortText = (TextView) findViewById(R.id.paixutext);
		filterText = (TextView) findViewById(R.id.shaixuantext);
		filterLayout = (LinearLayout) findViewById(R.id.shaixuanlayout);
		searchEditText = (ClearEditText) findViewById(R.id.search_key);
		conditionLayout = (LinearLayout) findViewById(R.id.tiaojian);
		frameLayout = (FrameLayout) findViewById(R.id.frame);
		listView = (XListView) findViewById(R.id.listview);
		// Pull-down refresh is off while load-more runs automatically at the end of the list; the
		// adapter starts out null.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setAdapter(null);
		cityLayout = (LinearLayout)findViewById(R.id.chengshilayout);
		cityText = (TextView)findViewById(R.id.chengshitext);
	}

	/**下拉刷新*/
	@Override
	public void onRefresh() {
		AppConfig.logMessage("zx", "onRefresh");
		reloadData(listType);
	}

	/**
	 * Resends the stored request for type with pageIndex and the current sortOrder and filters, so
	 * new sort or filter choices take effect; the name filter is not updated here. It needs the
	 * request that loadData created for that type, and only one call gets through until
	 * resetLoadState clears isRefreshing.
	 */
	private void reloadData(int type) {
		if (!isRefreshing) {
			isRefreshing = true;
			if (type == TYPE_MY_CONTRACT) {
				contractListRequest.setPageindex(pageIndex);
				contractListRequest.setOrder(sortOrder);
				contractListRequest.setSelectoptions(selectedContractStatuses);
				new SellListLoader(context, contractListRequest, type, resultHandler, false);
			} else if (type == TYPE_CONTRACT_MANAGE) {
				contractManageRequest.setPageindex(pageIndex);
				contractManageRequest.setOrder(sortOrder);
				contractManageRequest.setSelectoptions(selectedContractStatuses);
				new SellListLoader(context, contractManageRequest, type, resultHandler, false);
			} else if (type == TYPE_MY_MERCHANT || type == TYPE_PUBLIC_MERCHANT) {
				merchantListRequest.setPageindex(pageIndex);
				merchantListRequest.setOrder(sortOrder);
				merchantListRequest.setCategoryfilter(categoryFilter);
				merchantListRequest.setContractstatusfilter(contractStatusFilter);
				new SellListLoader(context, merchantListRequest, type, resultHandler, false);
			} else if (type == TYPE_SHOP_LIST) {
				// Shop list refreshes go back through a new location fix instead of sending a
				// request directly; ShopListHandler then builds the request.
				startLocation();
			} else if (type == TYPE_APPLY_JOB_LIST) {
				jobListApplyRequest.setPageindex(pageIndex);
				jobListApplyRequest.setOrder_by_type(sortOrder);
				jobListApplyRequest.setAudit_status_list(auditStatusFilter);
				jobListApplyRequest.setJob_type_list(jobTypeFilter);
				jobListApplyRequest.setOperate_status_list(operateStatusFilter);
				new SellListLoader(context, jobListApplyRequest, type, resultHandler, false);
			} else if (type == TYPE_OPERATE_JOB_LIST) {
				jobListOperateRequest.setPageindex(pageIndex);
				jobListOperateRequest.setOrder_by_type(sortOrder);
				jobListOperateRequest.setJob_type_list(operateJobTypeFilter);
				jobListOperateRequest.setOperate_status_list(operateJobStatusFilter);
				new SellListLoader(context, jobListOperateRequest, type, resultHandler, false);
			}

		}
	}
	
	// 加载更多
	@Override
	public void onLoadMore() {
		AppConfig.logMessage("zx", "onLoadMore");
		// Only the page index changes, so load-more keeps the sort and filters of the last load.
		// For shops it uses shopListRequest, which this class never assigns, so that field has to
		// be set before load-more runs for shops.
		if (!isLoadingMore) {
			isLoadingMore = true;
			if (listType == TYPE_MY_CONTRACT) {
				contractListRequest.setPageindex(nextPageIndex);
				new SellListLoader(context, contractListRequest, listType, resultHandler, true);
			} else if (listType == TYPE_CONTRACT_MANAGE) {
				contractManageRequest.setPageindex(nextPageIndex);
				new SellListLoader(context, contractManageRequest, listType, resultHandler, true);
			} else if (listType == TYPE_MY_MERCHANT || listType == TYPE_PUBLIC_MERCHANT) {
				merchantListRequest.setPageindex(nextPageIndex);
				new SellListLoader(context, merchantListRequest, listType, resultHandler, true);
			} else if (listType == TYPE_SHOP_LIST) {
				shopListRequest.setPageindex(nextPageIndex);
				new SellListLoader(context,shopListRequest,listType,resultHandler,true);
			} else if (listType == TYPE_APPLY_JOB_LIST) {
				jobListApplyRequest.setPageindex(nextPageIndex);
				new SellListLoader(context, jobListApplyRequest, listType, resultHandler, true);
			} else if (listType == TYPE_OPERATE_JOB_LIST) {
				jobListOperateRequest.setPageindex(nextPageIndex);
				new SellListLoader(context, jobListOperateRequest, listType, resultHandler, true);
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A pending type equal to this list refreshes it once, and the reset to -1 keeps later
		// resumes from refreshing again.
		if(listType == pendingResumeType){
			scrollToTop();
			pendingResumeType = -1;
		}

		// The value 4 refreshes only the my-merchant or my-contract list, but it is reset to -1
		// whatever this screen's list type is.
		if(TYPE_MY_MERCHANT_AND_CONTRACT == pendingResumeType){
			AppConfig.logMessage("zx", "onresume 5");
			if(listType == TYPE_MY_MERCHANT || listType == TYPE_MY_CONTRACT){
				scrollToTop();
			}
			pendingResumeType = -1;
		}

	}

    @Override
    protected void onLocationResult(BDLocation location) {

		AppConfig.logMessage("zx", "location end type=" + listType);
		// Only the shop list reacts; the message is sent even for a null location, so the list
		// still loads with the previous currentCity.
		if(listType == TYPE_SHOP_LIST) {
			if (location != null) {
				currentCity = location.getCity();
			}
			locationHandler
					.sendEmptyMessage(1);
		}
    }

    /**
     * 选择城市后的处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked: for the shop list, any returned intent
        // carrying a "city" parcelable updates the city label and cityId, refreshes from the top
        // and closes open popups.
        super.onActivityResult(requestCode, resultCode, data);
        if(listType == TYPE_SHOP_LIST){
            if(data != null){
                City city = data.getExtras().getParcelable("city");
                if(city != null){
                    cityText.setText(city.getCity_name());
                    cityId = city.getId();
                    scrollToTop();
                    SellListNavigator.dismissPopups(sortPopup, filterPopup);
                }
            }
        }
    }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Right-button actions: my contracts open merchant selection, both merchant lists open
		// vendor creation, shops open store creation, and the other types do nothing.
		if (v.getId() == R.id.btn_right) {
			if (listType == TYPE_MY_CONTRACT) {
				startActivity(new Intent(this, SelectShangHuActivity.class));
				return;
			}
			if (listType == TYPE_MY_MERCHANT) {
                SellListNavigator.startCreateVendor(this);
				return;
			}
			if (listType == TYPE_PUBLIC_MERCHANT) {
				SellListNavigator.startCreateVendor(this);
				return;
			}
			if (listType == TYPE_SHOP_LIST) {
                SellListNavigator.startStoreCreate(this);
				return;
			}
		}
	}

	/**
	 * The only place that clears both load guards and stops both list indicators; reloadData and
	 * onLoadMore stay blocked until this runs.
	 */
	final void resetLoadState() {
		isRefreshing = false;
		isLoadingMore = false;
		listView.stopRefresh();
		listView.stopLoadMore();
	}

}
