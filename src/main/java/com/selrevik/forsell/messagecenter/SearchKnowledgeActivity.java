/*
 * Searches knowledge-base notices, type "2", by keyword and an optional source. The source list is
 * requested on creation and shown in a grid inside a full-screen popup. The right "搜索" button
 * checks the keyword, sets needsRefresh, dismisses the popup and requests page 1. Later loadData
 * calls repeat the search only once needsRefresh is set. showResult decides between replacing and
 * appending by whether pageIndex is 1, and it advances pageIndex when the server names a next
 * page.
 */
package com.selrevik.forsell.messagecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Notice;
import com.selrevik.forsell.dataservice.entity.NoticeListData;
import com.selrevik.forsell.dataservice.entity.Source;
import com.selrevik.forsell.dataservice.request.NoticeListRequest;
import com.selrevik.forsell.dataservice.request.NoticeSourcelistRequest;
import com.selrevik.forsell.dataservice.response.NoticeListResponse;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.MyGridView;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchKnowledgeActivity extends BaseActivity implements XListView.LoadListener{
	/**
	 * One-based page the next request asks for; reset to 1 by every new search or refresh.
	 */
	int pageIndex = 1;
	/**
	 * Sent as the source filter with every request; it stays null until something assigns it.
	 */
	String sourceId;
	SourceListAdapter sourceAdapter;
	List<Source> sources = new ArrayList<Source>();
	PopupWindow popupWindow;
	XListView listView;
	NoticeListAdapter noticeAdapter;
	List<Notice> notices = new ArrayList<Notice>();
	ClearEditText searchEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is cleared before super.onCreate, so loadData, which checks it, requests nothing
		// until the user has searched.
		needsRefresh = false;
		super.onCreate(savedInstanceState);
		setContentViewWithTopBar(R.layout.activity_searchknowledgelist, R.layout.layout_searchknoledge_topbar);
		initViews();
	}
	
	@Override
	public void loadData() {
		// Without a completed search, the base loading step and the request are both skipped.
		if (needsRefresh) {
			super.loadData();
			requestNotices();
		}
	}
	
	private void initViews() {
		loadSources();
		// The right button uses this activity as its listener, so its taps reach onClick below.
		setRightButtonStyle("搜索", 15, getResources().getColorStateList(R.drawable.select_txt_black_press), -1, this);
		listView = (XListView) findViewById(R.id.listview);
		noticeAdapter = new NoticeListAdapter(context, notices);
		listView.setAdapter(noticeAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new SearchNoticeItemClickListener(this));
		searchEdit = (ClearEditText) findViewById(R.id.edt_search);
		searchEdit.setOnClickListener(new SourceDropdownClickListener(this));
		
		View layout = View.inflate(context, R.layout.layout_pop_searchknowledge, null);
		layout.setOnClickListener(new DropdownDismissClickListener(this));
		
		// The popup covers the whole window; outside touches are enabled so the popup can react to
		// them.
		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.Popup);
		popupWindow.update();
		popupWindow.setTouchable(true);
		// The popup is allowed to appear together with the soft keyboard, so typing can continue
		// while it shows.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		MyGridView gridView = (MyGridView) layout.findViewById(R.id.gv_source);
		// The adapter wraps the sources list, and the selection listener is attached before the
		// grid gets the adapter.
		sourceAdapter = new SourceListAdapter(context,sources);
		sourceAdapter.setOnSourceSelectedListener(new SourceSelectListener(this));
		gridView.setAdapter(sourceAdapter);
		popupWindow.setOnDismissListener(new DropdownDismissListener(this));
	}
	
	private void loadSources() {
		NoticeSourcelistRequest request = new NoticeSourcelistRequest(context);
		request.doRequest(new SourceListResponseCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.btn_right) {
			final String key = searchEdit.getText().toString().trim();
			// Whitespace-only input is rejected here.
			if (TextUtils.isEmpty(key)) {
				showToast("请输入关键词");
				return;
			}
			// Setting this lets later loadData calls repeat the current search.
			needsRefresh = true;
			popupWindow.dismiss();
			// A new search starts again from the first page.
			pageIndex = 1;
			requestNotices();
		} 
		// The base click handling runs for every view, including after a search has been started.
		super.onClick(v);
	}
	
	final void requestNotices() {
		showProgressDialog("正在载入...");
		NoticeListRequest request = new NoticeListRequest(context);
		request.setPage_index(pageIndex+"");
		request.setNotice_type("2");
		request.setKey(searchEdit.getText().toString());
		// A null sourceId leaves the search unfiltered by source only in the sense that nothing is
		// assigned.
		request.setSource(sourceId);
		request.doRequest(new SearchNoticeResponseCallback(this));

		return;
	}

	void showResult(NoticeListResponse response) {
		// Both pull indicators stop before any code check.
		listView.stopRefresh();
		listView.stopLoadMore();
		if (response != null && "0".equals(response.getCode())) {
			// Page 1 replaces the list and later pages append. On failure, only a page-1 request
			// clears it, so a failed load-more keeps the items and retries the same page.
			if (pageIndex == 1) {
				notices.clear();
			}
			NoticeListData data = response.getData();
			if (data == null) {
				// Redraws the list, which may have been cleared above, before returning.
				noticeAdapter.notifyDataSetChanged();
				return;
			}
			List<Notice> result = data.getNotices();
			if(result != null) {
				notices.addAll(result);
			}
			
			// After page 1 arrives with a next page, pageIndex becomes 2, and the following
			// load-more requests page 2 and appends it.
			if (!TextUtils.isEmpty(data.getNextpage())) {
				pageIndex++;
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		} else {
			if (pageIndex == 1) {
				notices.clear();
			}
		}
		noticeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes showResult clear the list before adding the refreshed page.
		pageIndex = 1;
		requestNotices();
	}

	@Override
	public void onLoadMore() {
		// This reuses the already-advanced pageIndex along with the keyword and source currently
		// in effect.
		requestNotices();
	}
	
}
