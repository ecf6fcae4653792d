/*
 * Wraps one page of beacons with its paging values. The getters turn a missing next page into ""
 * and a missing or empty total into "0".
 */
package com.selrevik.forsell.dataservice.response;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.entity.Beacon;

import java.util.List;

public class BeaconsListResponse extends BaseResponse {

	public static class BeaconsListData {
		private String nextpage;
		private String ishavenextpage;
		private String totalcount;
		private List<Beacon> beacons;

		public String getNextpage() {
			return nextpage == null ? "" : nextpage;
		}

		public String getIshavenextpage() {
			// Unlike its neighbours this getter applies no default, so it may return null.
			return ishavenextpage;
		}

		public String getTotalcount() {
			return TextUtils.isEmpty(totalcount) ? "0" : totalcount;
		}
		
		public List<Beacon> getBeacons() {
			return beacons;
		}
	}
	private BeaconsListData data;

	public BeaconsListData getData() {
		return data;
	}
}
