/*
 * Load listener for ChangeDeviceActivity's search list. Refresh resets searchPageIndex to "1";
 * load-more reuses the next page stored by BeaconsListCallback.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.view.XListView;

class DeviceSearchRefreshListener implements XListView.LoadListener {

    final ChangeDeviceActivity activity;

    DeviceSearchRefreshListener(ChangeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.searchPageIndex = "1";
        activity.loadBeacons(true);
    }

    @Override
    public void onLoadMore() {
        // An empty, null or "0" page index means there is no further search page, so nothing is
        // loaded.
        if (TextUtils.isEmpty(activity.searchPageIndex) || "0".equals(activity.searchPageIndex))
            return;
        activity.loadBeacons(true);
    }
}
