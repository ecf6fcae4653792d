/*
 * Hands the store-detail reply straight to the detail screen's fillData with no null or code
 * check, so fillData must cope with a null or failed result itself.
 */
package com.selrevik.forsell.stores;

import com.selrevik.forsell.dataservice.response.ShopDetailResponse;
import network.ResponseCallback;

class ShopDetailCallback extends ResponseCallback<ShopDetailResponse>
{
	final StoreDetailActivity activity;

	ShopDetailCallback(StoreDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(ShopDetailResponse result)
	{
		activity.fillData(result);
	}

}
