/*
 * Handles one page of beacons for ContractDetailBeaconListActivity and, whatever the outcome,
 * stops the refresh and load-more indicators of both lists and clears the loading flag. Code "0"
 * merges the page into the chosen list, stores its next-page value, sets pull-to-load and
 * refreshes that list's adapter. Any other code, or a null response, shows a toast instead.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.BeaconsListResponse;

import network.ResponseCallback;

/**
 * Applies one page of beacons to either the search list (isSearch true) or the main list.
 */
class ContractDetailBeaconsResultCallback extends ResponseCallback<BeaconsListResponse> {
	final ContractDetailBeaconListActivity activity;
	/**
	 * Fixed at construction, so one callback instance always writes to the same list.
	 */
	private final boolean isSearch;

	ContractDetailBeaconsResultCallback(ContractDetailBeaconListActivity activity, boolean isSearch) {
		this.activity = activity;
		this.isSearch = isSearch;
	}

	@Override
	public void onResponse(BeaconsListResponse response) {
		// Dismissed before any branch runs, so the progress dialog closes on failure too.
		activity.dismissProgressDialog();
		String errMsg = "";
		if (response != null) {
			String code = response.getCode();
			if ("0".equals(code)) {
				activity.showContent();
				BeaconsListResponse.BeaconsListData listData = response.getData();
				if (isSearch) {
					if (listData != null) {
						// A page index of "1" marks a refresh, so old results are dropped before
						// the new page is added; later pages only append.
						if ("1".equals(activity.searchPageIndex)) {
							activity.searchBeacons.clear();
						}
						if (listData.getBeacons() != null && listData.getBeacons().size() > 0) {
							activity.searchBeacons.addAll(listData.getBeacons());
						}
						// The next-page value is stored as given. Empty or "0" turns pull-to-load
						// off, while a value such as "3" leaves it on.
						activity.searchPageIndex = listData.getNextpage();
						if (!TextUtils.isEmpty(listData.getNextpage()) && !"0".equals(listData.getNextpage())) {
							activity.searchListView.setPullLoadEnable(true);
						} else {
							activity.searchListView.setPullLoadEnable(false);
						}
						activity.searchAdapter.notifyDataSetChanged();
					}
					// This checks the whole list, not just the page, so an empty later page keeps
					// earlier results without showing the no-data view.
					if (activity.searchBeacons.size() == 0) {
						activity.requestRefresh();
						activity.showNoData("");
					}
				} else {
					if (listData != null) {
						// The title uses the server's total count, not the number of beacons
						// loaded so far.
						activity.tvListTitle.setText("Beacon设备（" + listData.getTotalcount() + "）");
						if ("1".equals(activity.pageIndex)) {
							activity.beacons.clear();
						}
						if (listData.getBeacons() != null && listData.getBeacons().size() > 0) {
							activity.beacons.addAll(listData.getBeacons());
						}
						activity.pageIndex = listData.getNextpage();
						if (!TextUtils.isEmpty(listData.getNextpage()) && !"0".equals(listData.getNextpage())) {
							activity.beaconListView.setPullLoadEnable(true);
						} else {
							activity.beaconListView.setPullLoadEnable(false);
						}
						activity.beaconAdapter.notifyDataSetChanged();
					}
					if (activity.beacons.size() == 0) {
						activity.requestRefresh();
						activity.showNoData("");
					}
				}
				// Both lists are stopped, whichever one this response filled.
				activity.searchListView.stopRefresh();
				activity.searchListView.stopLoadMore();
				activity.beaconListView.stopRefresh();
				activity.beaconListView.stopLoadMore();
				activity.loading = false;
				return;
			} else {
				errMsg = response.getMsg();
			}
		}
		// A null response or an empty server message falls back to fixed network-failure text.
		if (TextUtils.isEmpty(errMsg)) errMsg = "网络连接失败，请稍后重试";
		activity.showToast(errMsg);
		activity.searchListView.stopRefresh();
		activity.searchListView.stopLoadMore();
		activity.beaconListView.stopRefresh();
		activity.beaconListView.stopLoadMore();
		activity.loading = false;
	}
}
