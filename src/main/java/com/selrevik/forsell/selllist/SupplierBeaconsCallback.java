/*
 * Applies one page of supplier beacons to the job-operation screen. It appends to the added list
 * and moves the page counter only while a next page is reported.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.response.SupplierBeaconListResponse;

import java.util.List;

class SupplierBeaconsCallback extends ResponseCallback<SupplierBeaconListResponse> {

	final OperateJobActivity activity;

	SupplierBeaconsCallback(OperateJobActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onResponse(SupplierBeaconListResponse t) {
		activity.beaconList.stopLoadMore();
		activity.beaconList.stopRefresh();
		// Page 1 clears both lists before the response is checked, so a failed first load leaves
		// them empty.
		if (activity.pageIndex == 1) {
			activity.addBeacons.clear();
			activity.deleteBeacons.clear();
		}
		if (t != null && "0".equals(t.getCode())) {
			activity.showContent();
			List<Beacon> list = t.getBeacons();
			if (list != null) {
				activity.addBeacons.addAll(list);
			}

			if (!TextUtils.isEmpty(t.getNextpage())) {
				activity.pageIndex = activity.pageIndex + 1;
				// 设置下一页数据
				activity.beaconList.setPullLoadEnable(true);
			} else {
				// 设置没有更多数据
				activity.beaconList.setPullLoadEnable(false);
			}
		} else {
			// Only a failed first page shows the error state and flags the screen for a refresh; a
			// failed later page keeps what is already loaded.
			if (activity.pageIndex == 1) {
				activity.needsRefresh = true;
				activity.showErrorState();
			}
		}

		activity.refreshButtons();
	}
}
