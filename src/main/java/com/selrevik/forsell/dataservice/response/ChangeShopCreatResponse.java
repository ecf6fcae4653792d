/*
 * Exposes a change id and two shop lists from a nested data object. The id defaults to "" and the
 * lists to null when data is absent.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Shop;

import java.util.List;

public class ChangeShopCreatResponse extends BaseResponse {

	private class ShopResponse {
		private String change_id;
		private List<Shop> change_shop_list;
		private List<Shop> contract_shop_list;

		public String getChange_id() {
			return change_id == null ? "" : change_id;
		}

		public List<Shop> getChange_shop_list() {
			return change_shop_list;
		}

		public List<Shop> getContract_shop_list() {
			return contract_shop_list;
		}

	}

	private ShopResponse data;

	/**
	 * The result is "" in two cases: when data is missing, and when data carries no id, because
	 * the inner getter also turns null into "".
	 */
	public String getChange_id() {
		return data != null ? data.getChange_id() : "";
	}

	public List<Shop> getChange_shop_list() {
		return data != null ? data.getChange_shop_list() : null;
	}

	public List<Shop> getContract_shop_list() {
		return data != null ? data.getContract_shop_list() : null;
	}
}
