/*
 * Holds a page of changed shops with its next page marker.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.ChangedShop;

import json.JsonField;

import java.util.List;

public class ChangeshoplistResponse extends BaseResponse {

	private class ChangeshoplistResponseData {
		private String nextpage;
		@JsonField(name = "data")
		private List<ChangedShop> shopList;

		public String getNextpage() {
			return nextpage;
		}

		public List<ChangedShop> getShopList() {
			return shopList;
		}

	}

	private ChangeshoplistResponseData data;

	/**
	 * Reports no data when the list is missing or empty. Otherwise it falls back to the base flag,
	 * so a non-empty page still counts as empty if the reply set noData.
	 */
	@Override
	public boolean isNoData() {
		return data == null || data.getShopList() == null || data.getShopList().size() == 0 ? true : super.isNoData();
	}

	public List<ChangedShop> getShopList() {
		return data != null ? data.getShopList() : null;
	}

	@Override
	public String getNextpage() {
		// Without nested data it uses the base getter, which maps "0" to "". A nested value is
		// returned unchanged.
		return data != null ? data.getNextpage() : super.getNextpage();
	}
}
