/*
 * Shows a paged list of announcements, type "1". loadData and refresh request page 1 with the flag
 * true, and load-more requests the current pageIndex with the flag false. showResult takes a
 * response and that flag, replaces or extends notices, and turns load-more on only when the server
 * names a next page. A receiver is registered for the new-message action, and handleBroadcast
 * refreshes the list when that action arrives. onResume redraws rows from the current list without
 * a request.
 */
package com.selrevik.forsell.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Notice;
import com.selrevik.forsell.dataservice.entity.NoticeListData;
import com.selrevik.forsell.dataservice.request.NoticeListRequest;
import com.selrevik.forsell.dataservice.response.NoticeListResponse;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity implements
		XListView.LoadListener{
	XListView listView;
	List<Notice> notices = new ArrayList<Notice>();
	private NoticeListAdapter adapter;
	/**
	 * One-based page that the next request asks for; it advances only after a response that names
	 * a next page.
	 */
	private int pageIndex = 1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagelist);
		initViews();
		// Registers the base class's receiver for the new-message action that handleBroadcast
		// reacts to.
		registerReceiver(receiver, new IntentFilter(
				"com.selrevik.forsell.broadcast_hasnewmsg"));
	}
	
	@Override
	public void loadData() {
		super.loadData();
		requestNotices(true);
	}

	private void requestNotices(boolean needsCache) {
		NoticeListRequest request = new NoticeListRequest(context);
		request.setPage_index(pageIndex+"");
		request.setNotice_type("1");
		// The flag goes into the callback, so the response is later handled as a replacement or an
		// append.
		request.doRequest(new NoticeListResponseCallback(this, needsCache));

		return;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This redraws from the existing notices without sending a request.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		super.handleBroadcast(context, intent);
		String action = intent.getAction();
		// A new-message broadcast resets to page 1 and replaces the list.
		if ("com.selrevik.forsell.broadcast_hasnewmsg".equals(action)) {
			onRefresh();
		}
	}

	void showResult(NoticeListResponse response, boolean needsCache) {
		// Both pull indicators stop before any code check.
		listView.stopRefresh();
		listView.stopLoadMore();
		// A failed response clears the list only when the flag is set. A failed load-more keeps
		// both items and pageIndex, so the same page is asked for again.
		if (response != null && "0".equals(response.getCode())) {
			if (needsCache) {
				notices.clear();
			}
			NoticeListData data = response.getData();
			if (data == null) {
				// Redraws a list cleared above before returning.
				adapter.notifyDataSetChanged();
				return;
			}
			List<Notice> result = data.getNotices();
			if(result != null) {
				notices.addAll(result);
			}
			
			// After page 1 arrives with a next page, pageIndex becomes 2 and the next load-more
			// requests page 2.
			if (!TextUtils.isEmpty(data.getNextpage())) {
				pageIndex++;
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		} else {
			if (needsCache) {
				notices.clear();
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	private void initViews() {
		setTitleText("公告");

		listView = (XListView) findViewById(R.id.listview);
		adapter = new NoticeListAdapter(context, notices);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a response reports a next page.
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		// Resetting before the request makes the refresh fetch page 1.
		pageIndex = 1;
		requestNotices(true);
	}

	@Override
	public void onLoadMore() {
		// pageIndex was already advanced by the last successful response, so this asks for the
		// following page.
		requestNotices(false);
	}
	
}
