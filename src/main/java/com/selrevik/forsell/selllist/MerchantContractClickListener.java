/*
 * Opens the create-contract screen for the merchant behind a sell-list row, passing the merchant
 * and its contract id; the adapter's context must be an Activity for the cast.
 */
package com.selrevik.forsell.selllist;

import android.app.Activity;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.Merchant;

class MerchantContractClickListener implements View.OnClickListener {

	final SellListAdapter adapter;

	private final Merchant merchant;

	MerchantContractClickListener(SellListAdapter adapter, Merchant merchant) {

		this.adapter = adapter;
		this.merchant = merchant;
	}

	@Override
	public void onClick(View v) {
		SellListNavigator.startCreateContract((Activity) adapter.context,
				merchant, merchant.getContract_id());
	}
}
