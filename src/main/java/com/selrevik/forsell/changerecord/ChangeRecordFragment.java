/*
 * Shows one paged list of change records for a contract, choosing its request and response classes
 * from a string type code: "0" uses the Contacter list, "1" the Merchant list, "2" the Beacon list
 * and "3" the shop list. onCreateView reads the type and contract id from the arguments and sends
 * the first request. The matching callback passes the reply to handleResponse, which stores it in
 * lastResponse, posts a show, append or empty message to handler, and moves pageIndex to the
 * server's next page. A refresh restarts at page "1", while load-more asks for the page saved from
 * the last reply. The refreshing and loadingMore flags stop a second request from starting until
 * finishLoading clears them.
 */
package com.selrevik.forsell.changerecord;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.ChangeBeaconListRequest;
import com.selrevik.forsell.dataservice.request.ChangeContacterListRequest;
import com.selrevik.forsell.dataservice.request.ChangeMerchantListRequest;
import com.selrevik.forsell.dataservice.request.ChangeshoplistRequest;
import com.selrevik.forsell.dataservice.response.BaseResponse;
import com.selrevik.forsell.dataservice.response.ChangeBeaconListResponse;
import com.selrevik.forsell.dataservice.response.ChangeContacterListResponse;
import com.selrevik.forsell.dataservice.response.ChangeMerchantListResponse;
import com.selrevik.forsell.dataservice.response.ChangeshoplistResponse;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.view.XListView;

import java.util.List;

import network.RequestSender;

public class ChangeRecordFragment extends android.support.v4.app.Fragment implements XListView.LoadListener{
	ChangeRecordAdapter adapter;
	XListView listView;
	LinearLayout errorLayout;
	LinearLayout loadingLayout;
	TextView errorText;
	 /**
	  * True from onRefresh until finishLoading, which blocks overlapping refreshes.
	  */
	 private boolean refreshing;
	 /**
	  * True from onLoadMore until finishLoading. It also tells handleResponse to append rather
	  * than replace the list.
	  */
	 private boolean loadingMore;
	String emptyText;
	/**
	 * Page to request next, kept as a string: "1" at start and on refresh, otherwise the last
	 * non-empty, non-"0" nextpage value from the server.
	 */
	String pageIndex;
	/**
	 * Request type code "0" to "3". With any other value, requestList sends nothing.
	 */
	String type;
	 Context context;
	  /**
	   * Latest successful list response, cast to its concrete class. The messages posted to
	   * handler carry only a what code, not the list data.
	   */
	  Object lastResponse;
	public static final int MSG_SHOW_LIST =1000;
	public static final int MSG_APPEND_LIST = 1001;
	public static final int MSG_SHOW_EMPTY = 1002;
	 Handler handler = new ChangeRecordHandler(this);
	private String contractId;
	/**
	 * The system re-creates the fragment through this one after a restart; onCreateView takes the
	 * type and contract id back from the arguments.
	 */
	public ChangeRecordFragment() {
		this(null, null, null);
	}

	/**
	 * The fields are set here for immediate use. The arguments bundle is what onCreateView reads
	 * back.
	 */
	public ChangeRecordFragment(String type,Context context,String contractId) {
		super();
		this.emptyText = "暂无记录";
		pageIndex="1";
		this.type= type;
		this.context= context;
		this.contractId =contractId;
		Bundle arguments = new Bundle();
		arguments.putString("type", type);
		arguments.putString("contractid", contractId);
		setArguments(arguments);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_orderrecord_fragment_layout,
				container, false);
		type = getArguments().getString("type");
		contractId = getArguments().getString("contractid");
		context = getActivity();
		listView = (XListView) view.findViewById(R.id.card1_listview);
		// Load-more stays off until a reply reports a next page.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setXListViewListener(this);
		// 全屏加载错误
		errorLayout = (LinearLayout) view
				.findViewById(R.id.group_error_layout);
		errorText = (TextView) view.findViewById(R.id.group_error);
		// 加载进度提示
		loadingLayout = (LinearLayout) view
				.findViewById(R.id.group_layout);
		errorLayout.setOnClickListener(new ReloadClickListener(this));
	
		// The first page is requested at once, and loadingLayout stays up until handleResponse
		// hides it.
		requestList();
		return view;
	}
	
	/**
	 * Once a list exists, this scrolls to the top and starts the XListView's own refresh. Before
	 * that, it shows the loading view and requests page "1" directly. The else branch uses views
	 * set in onCreateView, so it needs that to have run.
	 */
	public void refresh(){
		if(adapter!=null&&listView!=null){
			listView.setSelection(0);
			listView.startRefresh();
		}else{
			errorLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			pageIndex = "1";
	        requestList();
		}
	}
    final void requestList(){
    	if("0".equals(type)){
    		ChangeContacterListRequest request = new ChangeContacterListRequest(context);
    		request.setContract_id(contractId);
    		request.setPage_index(pageIndex);
    		RequestSender.send(context, request, new ContacterResponseCallback(this));
    	}else if("1".equals(type)){
    		ChangeMerchantListRequest request = new ChangeMerchantListRequest(context);
    		request.setContract_id(contractId);
    		request.setPage_index(pageIndex);
    		RequestSender.send(context, request, new MerchantResponseCallback(this));
    	}else if("2".equals(type)){
    		ChangeBeaconListRequest request = new ChangeBeaconListRequest(context);
    		request.setContract_id(contractId);
    		request.setPage_index(pageIndex);
    		RequestSender.send(context, request, new BeaconResponseCallback(this));
    	}else if("3".equals(type)){
    		ChangeshoplistRequest request = new ChangeshoplistRequest(context);
    		request.setContract_id(contractId);
    		request.setPage_index(pageIndex);
    		RequestSender.send(context, request, new ShopListResponseCallback(this));
    	}
	}

	  /**
	   * The type parameter, not the field, picks the cast, so it must match the response's class
	   * or the cast throws ClassCastException.
	   */
	  final void handleResponse(BaseResponse response,String type){
	    	// The loading view is hidden on every path, whatever the outcome.
	    	loadingLayout.setVisibility(View.GONE);
	    	if(response!=null){
	    		String code = response.getCode();
	    		String message = response.getMsg();
	    		if("0".equals(code)){
	    			List changes = null;
	    			if("0".equals(type)){
	    				lastResponse = (ChangeContacterListResponse)response;
	    				changes = ((ChangeContacterListResponse)response).getChanges();
	    			}else if("1".equals(type)){
	    				lastResponse = (ChangeMerchantListResponse)response;
	    				changes = ((ChangeMerchantListResponse)response).getChanges();
	    			}else if("2".equals(type)){
	    				lastResponse = (ChangeBeaconListResponse)response;
	    				changes = ((ChangeBeaconListResponse)response).getChanges();
	    			}else if("3".equals(type)){
	    				lastResponse =  (ChangeshoplistResponse)response;
	    				changes = ((ChangeshoplistResponse)response).getShopList();
	    			}
	    			// While loading more, an empty page posts no message, so the list already
	    			// shown stays as it is.
	    			if(loadingMore){
	    				if(changes!=null&&changes.size()>0){
	    					handler.sendEmptyMessage(MSG_APPEND_LIST);
	    				}
	    			}else{
	    				if(changes!=null&&changes.size()>0){
	    					handler.sendEmptyMessage(MSG_SHOW_LIST);
	    				}else{
	    					handler.sendEmptyMessage(MSG_SHOW_EMPTY);
	    				}
	    			}
	    			String  pagevalue = "";	    		
	    			if("0".equals(type)){
	    				pagevalue = ((ChangeContacterListResponse)response).getNextpage();
	    			}else if("1".equals(type)){
	    				pagevalue = ((ChangeMerchantListResponse)response).getNextpage();
	    			}else if("2".equals(type)){
	    				pagevalue = ((ChangeBeaconListResponse)response).getNextpage();
	    			}else if("3".equals(type)){
	    				pagevalue = ((ChangeshoplistResponse)response).getNextpage();
	    			}
		    		// Example: nextpage "3" sets pageIndex to "3" and enables load-more. An empty
		    		// or "0" nextpage turns load-more off and leaves pageIndex unchanged.
		    		if(!TextUtils.isEmpty(pagevalue)&&!"0".equals(pagevalue)){
		    			pageIndex = pagevalue;
		    			listView.setPullLoadEnable(true);
		    		}else{
		    			listView.setPullLoadEnable(false);
		    		}
	    		
	    		}else{
	    			errorLayout.setVisibility(View.VISIBLE);
					errorText.setText(AppConfig.nullToEmpty(message));
	    		}
	    	}else{
	    		// With no reply, the full-screen error appears only while no adapter exists, so
	    		// records already listed stay visible.
	    		if(adapter==null){
	    			errorLayout.setVisibility(View.VISIBLE);
					errorText.setText("网络连接失败,请重试");
	    		}
	    	}
	    	// Runs on every path, so the guard flags clear and the list's refresh and load-more
	    	// indicators stop.
	    	finishLoading();
	    }
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Hides the root view while the fragment is not menu-visible. Before onCreateView there is
		// no view, so nothing happens.
		if (this.getView() != null)
		{
			this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onRefresh() {
		if(!refreshing){
			refreshing= true;
			// A refresh starts again from the first page.
			pageIndex="1";
			requestList();
		}
	
	}
	@Override
	public void onLoadMore() {
		if(!loadingMore){
			loadingMore= true;
			// pageIndex is left as it is, since it already holds the next page from the previous
			// reply.
			requestList();
		}
	}
	
	 private void finishLoading() {
			refreshing =false;
			loadingMore= false;
	        listView.stopRefresh();
	        listView.stopLoadMore();
	    }
	
}
