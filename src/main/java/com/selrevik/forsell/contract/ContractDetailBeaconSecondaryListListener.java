/*
 * Pages the search results list: refresh resets searchPageIndex to "1" before loading, and
 * load-more loads with searchPageIndex as it stands.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.view.XListView;

class ContractDetailBeaconSecondaryListListener implements XListView.LoadListener {
	final ContractDetailBeaconListActivity activity;

	ContractDetailBeaconSecondaryListListener(ContractDetailBeaconListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.searchPageIndex = "1";
		// Passing true routes the load into the search list.
		activity.loadBeacons(true);
	}

	@Override
	public void onLoadMore() {
		activity.loadBeacons(true);
	}
}
