/*
 * Drives paging for ChangeRecordActivity's list, using the next page that RecordListCallback
 * stores after each reply.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.view.XListView;

/**
 * Both actions call loadRecords; only refresh resets the page first.
 */
class RecordRefreshListener implements XListView.LoadListener {

    final ChangeRecordActivity activity;

    RecordRefreshListener(ChangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = "1";
        activity.loadRecords();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is not checked here, so the request uses whatever value RecordListCallback
        // last stored.
        activity.loadRecords();
    }
}
