/*
 * Response callback for loading the beacon list: it passes the parsed MerchantBeaconsListResponse
 * straight to the activity's applyBeacons, with true as the second argument.
 */
package com.selrevik.forsell.vendor;

import com.selrevik.forsell.dataservice.response.MerchantBeaconsListResponse;

import network.ResponseCallback;

/**
 * 展示Beacon列表
 */
class BeaconLoadCallback extends ResponseCallback<MerchantBeaconsListResponse> {
    final BeanconListActivity activity;

    BeaconLoadCallback(BeanconListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MerchantBeaconsListResponse data) {
        activity.applyBeacons(data, true);
    }
}
