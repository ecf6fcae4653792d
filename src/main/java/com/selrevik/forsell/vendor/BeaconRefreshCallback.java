/*
 * Callback for a pull-to-refresh reload of the beacon list; it reaches the activity through the
 * listener that created it.
 */
package com.selrevik.forsell.vendor;

import com.selrevik.forsell.dataservice.response.MerchantBeaconsListResponse;

import network.ResponseCallback;

/**
 * Beacon列表刷新回调
 */
class BeaconRefreshCallback extends ResponseCallback<MerchantBeaconsListResponse> {
    final BeaconListRefreshListener listener;

    BeaconRefreshCallback(BeaconListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(MerchantBeaconsListResponse data) {
        // The refresh state ends before the data is applied, so it still ends if applyBeacons
        // throws.
        listener.activity.beaconList.stopRefresh();
        listener.activity.applyBeacons(data, true);
    }
}
