/*
 * Holds a page of contact changes inside a nested object and exposes the list and its next page
 * marker.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.ChangedContacter;

import json.JsonField;

import java.util.List;

public class ChangeContacterListResponse extends BaseResponse {

	private static class ChangeContacterListResponseData {
		private String nextpage;
		@JsonField(name = "data")
		private List<ChangedContacter> changes;

		public String getNextpage() {
			return nextpage;
		}

		public List<ChangedContacter> getChanges() {
			return changes;
		}

	}

	private ChangeContacterListResponseData data;

	/**
	 * Returns "" when there is no nested data. Otherwise it returns the nested value as is,
	 * skipping the base conversion of "0" to "".
	 */
	@Override
	public String getNextpage() {
		return data != null ? data.getNextpage() : "";
	}

	public List<ChangedContacter> getChanges() {
		return data != null ? data.getChanges() : null;
	}
}
