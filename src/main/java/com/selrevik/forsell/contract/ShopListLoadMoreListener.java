/*
 * Paging listener for the search list: refresh resets searchPageIndex to "1" and reloads, and
 * load-more requests the page held in searchPageIndex; both call loadShops(true).
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.view.XListView.LoadListener;

class ShopListLoadMoreListener implements LoadListener {

    final SelectVendorActivity activity;
	ShopListLoadMoreListener(SelectVendorActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.searchPageIndex = "1";
        activity.loadShops(true);
	}

	@Override
	public void onLoadMore() {
		// searchPageIndex is not checked here; ShopListCallback turns load-more off when there is
		// no next page.
		activity.loadShops(true);
	}
}
