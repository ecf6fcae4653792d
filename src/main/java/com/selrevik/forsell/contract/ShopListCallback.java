/*
 * Applies one page of shop results to SelectVendorActivity. Both lists stop their refresh and
 * load-more spinners whatever the outcome. On code "0", the chosen list's page is merged: page "1"
 * replaces the contents and later pages are appended. The response's next-page value becomes that
 * list's cursor and turns load-more on or off. An empty result switches the screen to its no-data
 * view.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import network.ResponseCallback;
import com.selrevik.forsell.dataservice.response.ShopListAllResponse;

/**
 * Handles one page of shops; isSearch=true targets the search list and false targets the nearby
 * list.
 */
class ShopListCallback extends ResponseCallback<ShopListAllResponse> {

	final SelectVendorActivity activity;
	private final boolean isSearch;
	ShopListCallback(SelectVendorActivity activity, boolean isSearch){
		this.activity = activity;
		this.isSearch = isSearch;
	}
	
	@Override
	public void onResponse(ShopListAllResponse response) {
		// loading is reset first, so another request can start even if this one failed.
		activity.loading = false;
		activity.dismissProgressDialog();
        String msg = "";
        // Both lists are stopped regardless of which one made the request.
        activity.listView.stopRefresh(); 
        activity.listView.stopLoadMore(); 
        activity.searchListView.stopRefresh(); 
        activity.searchListView.stopLoadMore(); 
        if (response != null) {
            if ("0".equals(response.getCode())) {
            	activity.showContent();
            	if(isSearch){
            		// This check runs before the cursor is overwritten below, so "1" here means
            		// this response is the first page. Example: a refresh sets searchPageIndex to
            		// "1", the list is cleared and refilled, and the cursor then becomes the next
            		// page, such as "2".
            		if ("1".equals(activity.searchPageIndex)) {
            			activity.searchShops.clear();
                    }
                    // A null or empty shop list adds nothing, but the cursor still advances.
                    if (response.getShop_list()!= null&& response.getShop_list().size() > 0) {
                    	activity.searchShops.addAll(response.getShop_list());
                    }
            		// The server's next page is stored as given; an empty or "0" value marks the
            		// last page and turns off pull-to-load.
            		activity.searchPageIndex = response.getNextpage();
            		if (TextUtils.isEmpty(response.getNextpage())
                            || "0".equals(response.getNextpage())) {
            			activity.searchListView.setPullLoadEnable(false);
                    } else {
                    	activity.searchListView.setPullLoadEnable(true);
                    }
            		activity.searchAdapter.notifyDataSetChanged();
            		// When nothing is left after merging, requestRefresh is called and the no-data
            		// view is shown with an empty message.
            		if (activity.searchShops.size() == 0) {
                    	activity.requestRefresh();
                    	activity.showNoData("");
                    }
            	}else{
            		// Same merge for the nearby list, using pageIndex, shops and nearbyAdapter.
            		if ("1".equals(activity.pageIndex)) {
            			activity.shops.clear();
                    }
                    if (response.getShop_list()!= null&& response.getShop_list().size() > 0) {
                    	activity.shops.addAll(response.getShop_list());
                    }
                    activity.pageIndex = response.getNextpage();
                    if (TextUtils.isEmpty(response.getNextpage()) || "0".equals(response.getNextpage())) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                    activity.nearbyAdapter.notifyDataSetChanged();
                    if (activity.shops.size() == 0) {
                        activity.requestRefresh();
                        activity.showNoData("");
                    }
            	}
            	// Success returns here, so the error toast below is reached only for a null
            	// response or a nonzero code.
            	return;
            } else {
                msg = response.getMsg();
            }
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "网络连接失败，请稍后重试";
        }
	    activity.showToast(msg);
	}

}
