/*
 * Calls the activity's loadBeacons when the list asks for more, but only while its pageIndex is
 * neither empty nor "0". Pull-to-refresh does nothing.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.view.XListView;

class BeaconListPagingListener implements XListView.LoadListener {

	final ChangeBeaconListActivity activity;

	BeaconListPagingListener(ChangeBeaconListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {

		if (TextUtils.isEmpty(activity.pageIndex) || "0".equals(activity.pageIndex)) {
			return;
		}

		activity.loadBeacons();
	}
}
