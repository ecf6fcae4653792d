/*
 * Drives paging of the beacon list in AddBeaconListActivity: pull-to-refresh restarts from page
 * "1" and reloads, while load-more fetches whatever page pageIndex currently holds.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.view.XListView.LoadListener;

class AddBeaconListRefreshListener implements LoadListener {

    final AddBeaconListActivity activity;
	AddBeaconListRefreshListener(AddBeaconListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.pageIndex = "1";
		activity.loadBeacons();
	}

	@Override
	public void onLoadMore() {
		// An empty or "0" pageIndex means there is no next page, so load-more does nothing.
		if(!TextUtils.isEmpty(activity.pageIndex)&&!"0".equals(activity.pageIndex)){
			activity.loadBeacons();
		}
	}
}
