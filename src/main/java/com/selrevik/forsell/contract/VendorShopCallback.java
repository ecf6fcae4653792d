package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.SupplierShopListResponse;

import network.ResponseCallback;

/**
 * Applies one page of the contract's shop list, resetting the list when the request was for page
 * "1".
 */
class VendorShopCallback extends ResponseCallback<SupplierShopListResponse> {
	final VendorListAddBeaconActivity activity;

	VendorShopCallback(VendorListAddBeaconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(SupplierShopListResponse result) {
		// This runs first for every outcome, including a null result, so the spinner and both list
		// animations always stop.
		activity.dismissProgressDialog();
		String msg = "";
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Cleared first, so a later load can start whether this one succeeded or failed.
		activity.loading = false;

		if (result != null) {
			if ("0".equals(result.getCode())) {
				// Only a success switches to the content view; a failure leaves the screen as it
				// was.
				activity.showContent();
				activity.vendorCountText.setText(result.getTotalcount());
				// pageIndex still holds the page just requested.
				if ("1".equals(activity.pageIndex))
					activity.shops.clear();
				if (result.getShop_list() != null)
					activity.shops.addAll(result.getShop_list());
				// This is kept as the page to request next; onLoadMore stops once it is empty or
				// "0".
				activity.pageIndex = result.getNextpage();
				// A next page of null, empty or "0" means the last page has been reached.
				if (TextUtils.isEmpty(result.getNextpage()) || "0".equals(result.getNextpage()))
					activity.listView.setPullLoadEnable(false);
				else
					activity.listView.setPullLoadEnable(true);
				activity.adapter.notifyDataSetChanged();
				return;
			}
			// An error reply without a message falls through to the generic network text below.
			msg = result.getMsg();
		}
		if (TextUtils.isEmpty(msg))
			msg = "网络连接失败，请稍后重试";
		activity.showToast(msg);
	}
}
