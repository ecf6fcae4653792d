/*
 * Holds a page of beacon changes inside a nested object and exposes the list and the next page
 * marker.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.ChangedBeacon;

import json.JsonField;

import java.util.List;

public class ChangeBeaconListResponse extends BaseResponse {

	private static class ChangeBeaconListResponseData {
		private String nextpage;
		@JsonField(name = "data")
		private List<ChangedBeacon> changes;

		public String getNextpage() {
			return nextpage;
		}

		public List<ChangedBeacon> getChanges() {
			return changes;
		}

	}

	private ChangeBeaconListResponseData data;

	/**
	 * Reads the nested value and gives "" without data. It bypasses the base rule, so a "0" here
	 * comes back unchanged.
	 */
	@Override
	public String getNextpage() {
		return data != null ? data.getNextpage() : "";
	}

	public List<ChangedBeacon> getChanges() {
		return data != null ? data.getChanges() : null;
	}
}
