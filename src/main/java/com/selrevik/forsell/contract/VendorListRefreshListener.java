/*
 * Paging listener for the nearby shop list: refresh resets pageIndex to "1", load-more keeps the
 * cursor that ShopListCallback last stored, and both call loadShops(false).
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.view.XListView.LoadListener;

class VendorListRefreshListener implements LoadListener {

    final SelectVendorActivity activity;
	VendorListRefreshListener(SelectVendorActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.pageIndex = "1";
        activity.loadShops(false);
	}

	@Override
	public void onLoadMore() {
		activity.loadShops(false);
	}
}
