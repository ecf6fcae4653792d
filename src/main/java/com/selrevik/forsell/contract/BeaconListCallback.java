/*
 * Merges one page of a supplier's beacon list into ChangeBeaconListActivity's shared beacons list,
 * page index and list view. Page "1" replaces the list, later pages append, and the returned next
 * page decides whether load-more stays enabled. A failure shows the error state when nothing is
 * loaded yet, otherwise a toast.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.SupplierBeaconListResponse;

import network.ResponseCallback;

class BeaconListCallback extends ResponseCallback<SupplierBeaconListResponse> {

    final ChangeBeaconListActivity activity;

    BeaconListCallback(ChangeBeaconListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SupplierBeaconListResponse result) {
        activity.dismissProgressDialog();
        String msg = "";
        // The refresh and load-more animations and the loading flag are reset before the result is
        // examined, so they clear on every outcome.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.loading = false;

        if (result != null) {
            if ("0".equals(result.getCode())) {
                activity.showContent();
                activity.beaconCountView.setText(result.getTotalcount());
                // pageIndex still holds the page that was requested, so "1" here means a fresh
                // load whose old rows must go.
                if ("1".equals(activity.pageIndex))
                    activity.beacons.clear();
                if (result.getBeacons() != null && result.getBeacons().size() > 0)
                    activity.beacons.addAll(result.getBeacons());
                activity.pageIndex = result.getNextpage();
                // An empty or "0" next page marks the last page; e.g. nextpage "3" keeps load-more
                // on, "0" turns it off.
                if (TextUtils.isEmpty(result.getNextpage()) || "0".equals(result.getNextpage()))
                    activity.listView.setPullLoadEnable(false);
                else
                    activity.listView.setPullLoadEnable(true);
                activity.adapter.notifyDataSetChanged();
                if (activity.beacons.size() == 0) {
                    activity.requestRefresh();
                    activity.showNoData("该门店暂无设备");
                }
                return;
            }
            msg = result.getMsg();
        }
        // A null reply or a blank server message falls back to a fixed network-failure text.
        if (TextUtils.isEmpty(msg))
            msg = "网络连接失败，请稍后重试";
        if (activity.beacons.size() == 0)
            activity.showErrorState();
        else
            activity.showToast(msg);
    }
}
