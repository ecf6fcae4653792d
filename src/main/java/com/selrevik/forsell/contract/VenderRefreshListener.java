package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.view.XListView.LoadListener;

/**
 * Pull-to-refresh restarts paging from page 1; load-more asks for the next page while there is
 * one.
 */
class VenderRefreshListener implements LoadListener {
	final AddVenderActivity activity;

	VenderRefreshListener(AddVenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// This is set before loading so the callback clears the list instead of appending page 1
		// to it.
		activity.pageIndex = "1";
		activity.loadShops();
	}

	@Override
	public void onLoadMore() {
		// An empty or "0" page index means there are no more pages.
		if (!TextUtils.isEmpty(activity.pageIndex) && !"0".equals(activity.pageIndex)) {
			activity.loadShops();
		}
	}
}
