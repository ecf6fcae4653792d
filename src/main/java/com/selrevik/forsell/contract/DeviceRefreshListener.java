/*
 * Load listener for ChangeDeviceActivity's main list. Refresh resets beaconPageIndex to "1" before
 * loading; load-more reuses the next page stored by BeaconsListCallback.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.view.XListView;

class DeviceRefreshListener implements XListView.LoadListener {

    final ChangeDeviceActivity activity;

    DeviceRefreshListener(ChangeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.beaconPageIndex = "1";
        activity.loadBeacons(false);
    }

    @Override
    public void onLoadMore() {
        // An empty, null or "0" page index means there is no further page, so load-more does
        // nothing.
        if (TextUtils.isEmpty(activity.beaconPageIndex) || "0".equals(activity.beaconPageIndex))
            return;
        activity.loadBeacons(false);
    }
}
