/*
 * Applies one page of a job's beacons to the job-operation screen. Page 1 replaces the added and
 * deleted lists, and later pages append to them. The page counter moves on only while the server
 * reports a next page.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.response.JobBeaconListResponse;

import java.util.List;

class JobBeaconsCallback extends ResponseCallback<JobBeaconListResponse> {

	final OperateJobActivity activity;

	JobBeaconsCallback(OperateJobActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onResponse(JobBeaconListResponse t) {
		activity.beaconList.stopLoadMore();
		activity.beaconList.stopRefresh();
		if (t != null) {

			if ("0".equals(t.getCode())) {

				List<Beacon> list = t.getBeacons();
				try {

					// A missing or non-numeric total leaves the previous count in place.
					activity.addedCount = Integer.parseInt(t.getTotal_count());
				} catch (Exception e) {
				}
				if (activity.pageIndex == 1) {

					activity.addBeacons.clear();
					activity.deleteBeacons.clear();
				}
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
			}
		}
		// Runs for null and failed responses too, after the pull indicators have already been
		// stopped.
		activity.showContent();

		activity.refreshButtons();
	}
}
