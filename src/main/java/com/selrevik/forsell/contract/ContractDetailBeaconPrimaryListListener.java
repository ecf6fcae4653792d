/*
 * Pages the main beacon list: refresh restarts at page "1", and load-more asks for whatever page
 * pageIndex currently holds.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.view.XListView;

class ContractDetailBeaconPrimaryListListener implements XListView.LoadListener {
	final ContractDetailBeaconListActivity activity;

	ContractDetailBeaconPrimaryListListener(ContractDetailBeaconListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = "1";
		activity.loadBeacons(false);
	}

	@Override
	public void onLoadMore() {
		// An empty or "0" pageIndex means there is no further page, so load-more requests nothing.
		if (!TextUtils.isEmpty(activity.pageIndex) && !"0".equals(activity.pageIndex)) {
			activity.loadBeacons(false);
		}
	}
}
