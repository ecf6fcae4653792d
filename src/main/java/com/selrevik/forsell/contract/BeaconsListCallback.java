/*
 * Applies a beacon-list reply to ChangeDeviceActivity, feeding either its search list or its main
 * list according to the flag given at construction. Each branch has its own page index, list,
 * adapter and list view, but both follow one rule: page "1" clears, later pages append, and the
 * next page sets load-more. Both list views stop their animations and the shared loading flag is
 * cleared on every outcome.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.BeaconsListResponse;

import network.ResponseCallback;

class BeaconsListCallback extends ResponseCallback<BeaconsListResponse> {

    final ChangeDeviceActivity activity;
    private final boolean isSearch;

    BeaconsListCallback(ChangeDeviceActivity activity, boolean isSearch) {
        this.activity = activity;
        this.isSearch = isSearch;
    }

    @Override
    public void onResponse(BeaconsListResponse result) {
        activity.dismissProgressDialog();

        String msg = "";
        if (result != null) {
            if ("0".equals(result.getCode())) {

                // data is checked for null before each use.
                final BeaconsListResponse.BeaconsListData data = result.getData();
                // isSearch is fixed per instance, so search and main-list requests each need their
                // own callback.
                if (isSearch) {
                    if ("1".equals(activity.searchPageIndex))
                        activity.searchResults.clear();
                    if (data != null && data.getBeacons() != null && data.getBeacons().size() > 0)
                        activity.searchResults.addAll(data.getBeacons());
                    // A missing data block stores null as the next page, which
                    // DeviceSearchRefreshListener treats like "0" and so stops loading more.
                    activity.searchPageIndex = data != null ? data.getNextpage() : null;
                    if (data == null || TextUtils.isEmpty(data.getNextpage()) || "0".equals(data.getNextpage()))
                        activity.searchListView.setPullLoadEnable(false);
                    else
                        activity.searchListView.setPullLoadEnable(true);
                    activity.searchAdapter.notifyDataSetChanged();
                    if (activity.searchResults.size() == 0) {
                        activity.requestRefresh();
                        activity.showNoData("");
                    }
                } else {
                    if ("1".equals(activity.beaconPageIndex))
                        activity.beacons.clear();
                    if (data != null && data.getBeacons() != null && data.getBeacons().size() > 0)
                        activity.beacons.addAll(data.getBeacons());
                    activity.beaconPageIndex = data != null ? data.getNextpage() : null;
                    if (data == null || TextUtils.isEmpty(data.getNextpage()) || "0".equals(data.getNextpage()))
                        activity.beaconListView.setPullLoadEnable(false);
                    else
                        activity.beaconListView.setPullLoadEnable(true);
                    activity.beaconAdapter.notifyDataSetChanged();
                    // Only the main list writes the server's total count into the title; search
                    // results leave the title as it was.
                    if (data != null)
                        activity.listTitle.setText("变更设备（" + data.getTotalcount() + "）");
                    if (activity.beacons.size() == 0) {
                        activity.requestRefresh();
                        activity.showNoData("");
                    }
                }

                // Both list views are stopped whichever branch ran.
                activity.searchListView.stopRefresh();
                activity.searchListView.stopLoadMore();
                activity.beaconListView.stopRefresh();
                activity.beaconListView.stopLoadMore();
                activity.loading = false;
                return;
            }
            msg = result.getMsg();
        }
        if (TextUtils.isEmpty(msg))
            msg = "网络连接失败，请稍后重试";

        // Failure always toasts here and never switches to an error state, even when both lists
        // are empty.
        activity.showToast(msg);
        activity.searchListView.stopRefresh();
        activity.searchListView.stopLoadMore();
        activity.beaconListView.stopRefresh();
        activity.beaconListView.stopLoadMore();
        activity.loading = false;
    }
}
