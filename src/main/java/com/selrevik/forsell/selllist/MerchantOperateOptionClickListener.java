/*
 * Shows a select dialog of a shop's operation options. It passes the adapter's context and
 * handler, code 5, three empty strings and the shop; the job version uses code 7 with the same
 * layout.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.dataservice.entity.Shop;

import java.util.List;

class MerchantOperateOptionClickListener implements View.OnClickListener {

	final SellListAdapter adapter;

	private final Shop shop;

	MerchantOperateOptionClickListener(SellListAdapter adapter, Shop shop) {

		this.adapter = adapter;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {

		List<String> functions = shop.getOperateoption();

		SelectDialog mSelectDialog = new SelectDialog(adapter.context,
				"选择一个操作项", functions, adapter.handler,
				5, "", "", "", shop);

		mSelectDialog.show();

	}
}
