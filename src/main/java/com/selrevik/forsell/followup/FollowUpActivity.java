/*
 * Lists a merchant's follow-up records in an XListView with pull-to-refresh off and automatic
 * load-more on. loadData builds one MerchantfollowListRequest for the merchant id from the intent.
 * onRefresh and onLoadMore reuse that request, change only its page index and send it through
 * RequestSender with a FollowListCallback. The refreshing and loadingMore flags allow one request
 * of each kind at a time until resetLoadState clears them. createMessage packs a page of results
 * for the FollowUpLoadHandler held in handler.
 */
package com.selrevik.forsell.followup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.MerchantfollowListRequest;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;

import network.RequestSender;

/**
 * 商户跟进
 */
public class FollowUpActivity extends BaseActivity implements XListView.LoadListener {
	public static final int REQUEST_CODE = 1001;
	
	String merchantId;

    XListView listView;
    FollowUpAdapter adapter;
	MerchantfollowListRequest listRequest;
	String pageIndex = "1";
	private boolean refreshing;
	boolean loadingMore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_followup_list);
		initListView();
		setTitleText("跟进记录");
		setRightButtonStyle("添加", 15, getResources().getColorStateList(R.drawable.select_txt_orange_press),Color.WHITE,addClickListener);
	}

	private void initListView() {
		listView = (XListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(false);
		listView.setAutoLoadEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);// 设置拉动listview的监听器
	}

	@Override
	public void loadData() {
		super.loadData();
		// Read under "merchantid", unlike the "merchant_id" key AddClickListener writes when it
		// opens the add screen.
		merchantId = getIntent().getStringExtra("merchantid");

		listRequest = new MerchantfollowListRequest(this);
		listRequest.setMerchant_id(merchantId);
		listRequest.setPage_index(pageIndex);
		loadList();
	}

	private void loadList() {
		RequestSender.send(this, listRequest, new FollowListCallback(this));
	}
	
	@Override
	public void onRefresh() {
		if(!refreshing){
			refreshing = true;
			// A refresh always starts again from page "1", while onLoadMore sends whatever
			// pageIndex holds at that moment.
			listRequest.setPage_index("1");
			loadList();
		}
	}

	@Override
	public void onLoadMore() {
		if(!loadingMore){
			loadingMore = true;
			listRequest.setPage_index(pageIndex);
			loadList();
			
		}
	}
	
	/**
	 * Clears both flags and stops the list's loading indicators. Until this runs, later onRefresh
	 * and onLoadMore calls are ignored.
	 */
	final void resetLoadState(){
		refreshing = false;
		loadingMore = false;
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	View.OnClickListener addClickListener = new AddClickListener(this);
	
	/**
	 * Packs one page of results for FollowUpLoadHandler. The list must hold Parcelable items for
	 * putParcelableArrayList.
	 */
	final Message createMessage(boolean is_more,ArrayList itemList,String page_index,int what){
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("response", itemList);
		bundle.putString("page", page_index);
		bundle.putBoolean("more", is_more);
		msg.setData(bundle);
		msg.what = what;
		return msg;
	}
	
	Handler handler = new FollowUpLoadHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 900 is the result SaveCallback sets after a successful save. The list scrolls to the top
		// and starts a refresh so the new record is shown.
		if(resultCode == 900){//添加了跟进，重新刷新一下列表
			listView.setSelection(0);
			listView.startRefresh();
		}
	}
}
