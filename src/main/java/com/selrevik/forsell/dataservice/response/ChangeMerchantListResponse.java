/*
 * Holds a page of merchant changes in a nested object and exposes the list and the next page
 * marker.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.ChangedMerchant;

import json.JsonField;

import java.util.List;

public class ChangeMerchantListResponse extends BaseResponse {

	private static class ChangeMerchantListResponseData {
		private String nextpage;
		@JsonField(name = "data")
		private List<ChangedMerchant> changes;

		public String getNextpage() {
			return nextpage;
		}

		public List<ChangedMerchant> getChanges() {
			return changes;
		}

	}

	private ChangeMerchantListResponseData data;

	/**
	 * Returns "" without nested data. Otherwise it returns the nested value unchanged, so the base
	 * mapping of "0" to "" does not happen.
	 */
	@Override
	public String getNextpage() {
		return data != null ? data.getNextpage() : "";
	}

	public List<ChangedMerchant> getChanges() {
		return data != null ? data.getChanges() : null;
	}
}
