/*
 * Gives ChangeRecordDeviceDetailActivity's list a load listener whose refresh and load-more both
 * do nothing, so pulling sends no request.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.view.XListView;

class EmptyRefreshListener implements XListView.LoadListener {

    final ChangeRecordDeviceDetailActivity activity;

    EmptyRefreshListener(ChangeRecordDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onLoadMore() {}
}
