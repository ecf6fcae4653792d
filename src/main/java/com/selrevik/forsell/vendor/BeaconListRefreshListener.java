/*
 * Handles pull-to-refresh for the beacon list: onRefresh re-sends the activity's stored beacons
 * request, and BeaconRefreshCallback stops the refresh and applies the result.
 */
package com.selrevik.forsell.vendor;

import com.selrevik.forsell.view.XListView;

/**
 * Beacon列表刷新监听
 */
class BeaconListRefreshListener implements XListView.LoadListener {
    final BeanconListActivity activity;

    BeaconListRefreshListener(BeanconListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.beaconsRequest.doRequest(new BeaconRefreshCallback(this));
    }

    @Override
    public void onLoadMore() {

    }
}
