/*
 * Shows a paged list of contract merchants to pick from. loadData builds the merchant request at
 * nextPage and sends it with SelectMerchantListCallback; refresh resends page "1" and load-more
 * resends nextPage, each blocked by its flag until finishLoad clears both. A close receiver
 * registered in onCreate and released in onDestroy, the result handler and the tab listener all
 * get this activity.
 */
package com.selrevik.forsell.selllist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.ContractMerchantListRequest;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;

import network.RequestSender;

public class SelectShangHuActivity extends BaseActivity implements XListView.LoadListener{

	ContractMerchantListRequest merchantRequest;
	XListView listView;
	Context context;
	
	SellListAdapter adapter;
	/**
	 * Page index for the first load and every load-more; starts at "1" and this class never moves
	 * it forward.
	 */
	String nextPage = "1";
	
	private boolean refreshing;
	boolean loadingMore;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
	 * unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	private BroadcastReceiver closeReceiver = new SelectShangHuCloseReceiver(this);
	
	Handler handler = new SelectShangHuResultHandler(this);
	
	View.OnClickListener changeTabListener = new ChangeTabFinishListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_shanghu);
		
		// Only broadcasts with this exact action reach closeReceiver.
		IntentFilter intentFilter = new IntentFilter("com.selrevik.forsell.broadcast_closeshanghu");
		registerReceiver(closeReceiver, intentFilter);
		
		initViews();
		setTitleText("选择商户");
	}
	
	private void initViews() {
		listView = (XListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
	}

	@Override
	public void loadData() {
		super.loadData();
		context = this;
		merchantRequest = new ContractMerchantListRequest(context);
		merchantRequest.setPageindex(nextPage);
		requestMerchants();
	}
	
	private void requestMerchants() {
		RequestSender.send(context, merchantRequest, new SelectMerchantListCallback(this));
	}

	@Override
	public void onRefresh() {
		// A refresh while one is pending returns here; the flag is cleared only by finishLoad.
		if(refreshing) {
			return;
		}
		refreshing = true;
		merchantRequest.setPageindex("1");
		requestMerchants();
	}

	@Override
	public void onLoadMore() {
		if(loadingMore) {
			return;
		}
		loadingMore = true;
		merchantRequest.setPageindex(nextPage);
		requestMerchants();
	}
	
	final void finishLoad() {
		refreshing = false;
		loadingMore = false;
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	/**
	 * Same bundle keys as the shop picker's createMessage: "response", "page" and "more".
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(closeReceiver);
	}
}
