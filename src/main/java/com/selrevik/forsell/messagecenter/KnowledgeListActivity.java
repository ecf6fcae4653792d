/*
 * Shows a paged list of knowledge-base notices, type "2". loadData and pull-to-refresh request
 * page 1 with the flag true, and load-more requests the current pageIndex with the flag false.
 * KnowledgeListCallback returns the response to showResult. showResult clears on a flagged
 * response, appends the notices and advances pageIndex when the server reports a next page.
 * Tapping the search box opens SearchKnowledgeActivity, and tapping a row opens its details.
 */
package com.selrevik.forsell.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Notice;
import com.selrevik.forsell.dataservice.entity.NoticeListData;
import com.selrevik.forsell.dataservice.request.NoticeListRequest;
import com.selrevik.forsell.dataservice.response.NoticeListResponse;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeListActivity extends BaseActivity implements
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
		setContentView(R.layout.activity_knowledgelist);
		initViews();
	}
	
	private void initViews() {
		setTitleText("知识库");
		ClearEditText editText = (ClearEditText) findViewById(R.id.search_key);
		// The search box acts as a button that opens the search screen.
		editText.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.listview);
		adapter = new NoticeListAdapter(context, notices);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a response reports a next page.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new KnowledgeItemClickListener(this));
	}
	
	@Override
	public void loadData() {
		super.loadData();
		requestNotices(true);
	}

	/**
	 * The flag travels through the callback into showResult; true makes the response replace the
	 * list instead of extending it.
	 */
	private void requestNotices(boolean needsCache) {
		NoticeListRequest request = new NoticeListRequest(context);
		request.setPage_index(pageIndex+"");
		request.setNotice_type("2");
		request.doRequest(new KnowledgeListCallback(this, needsCache));

		return;
	}

	void showResult(NoticeListResponse response, boolean needsCache) {
		// Both pull indicators are stopped first, so they end whether the request succeeded or
		// not.
		listView.stopRefresh();
		listView.stopLoadMore();
		// A failed response clears the list only on refresh. After a failed load-more, the items
		// and pageIndex stay as they were, so the next load-more asks for the same page again.
		if (response != null && "0".equals(response.getCode())) {
			if (needsCache) {
				notices.clear();
			}
			NoticeListData data = response.getData();
			if (data == null) {
				// A null data block redraws the list and returns early.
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

	@Override
	public void onRefresh() {
		// Resetting before the request makes the refresh fetch page 1 again.
		pageIndex = 1;
		requestNotices(true);
	}

	@Override
	public void onLoadMore() {
		requestNotices(false);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.search_key) {
			Intent intent = new Intent(context, SearchKnowledgeActivity.class);
			startActivity(intent);
		} else {
			super.onClick(v);
		}
	}
}
