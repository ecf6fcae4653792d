/*
 * Handles the server's reply to a store-edit request.
 */
package com.selrevik.forsell.stores;

import android.content.Intent;

import com.selrevik.forsell.dataservice.response.ShopEditResponse;
import com.selrevik.forsell.selllist.SellListActivity;
import network.ResponseCallback;

class ShopEditCallback extends ResponseCallback<ShopEditResponse> {
	final StoreCreateActivity activity;

	ShopEditCallback(StoreCreateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(ShopEditResponse result) {
		activity.dismissProgressDialog();
		// On code "0" it broadcasts the list-refresh action with type TYPE_SHOP_LIST so that a
		// listening shop list reloads, then closes the edit screen; any other reply only dismisses
		// the dialog.
		if (result != null && "0".equals(result.getCode())) {
			Intent intent = new Intent(
					"com.selrevik.forsell.sellist.refresh.listview");
			intent.putExtra("type", SellListActivity.TYPE_SHOP_LIST);
			activity.sendBroadcast(intent);
			activity.finish();
		}

	}

}
