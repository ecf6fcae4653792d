/*
 * Handles the reply to a supplier delete request. Code "0" resets paging to page "1" and reloads
 * the shops behind a new progress dialog. Otherwise it toasts the server message, or a fixed
 * network-failure text when there is none.
 */
package com.selrevik.forsell.contract;

import android.text.TextUtils;

import com.selrevik.forsell.dataservice.response.SupplierDelResponse;

import network.ResponseCallback;

class SupplierDeleteCallback extends ResponseCallback<SupplierDelResponse> {

	final AddVenderActivity	activity;

	SupplierDeleteCallback(AddVenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(SupplierDelResponse response) {

		// The request's progress dialog is closed first in every branch.
		activity.dismissProgressDialog();

		String response_msg = "";
		if (response != null) {
			if ("0".equals(response.getCode())) {
				activity.pageIndex = "1";
				activity.showProgressDialog("");
				activity.loadShops();
				return;
			} else {
				response_msg = response.getMsg();
			}
		}

		if (TextUtils.isEmpty(response_msg)) {
			response_msg = "网络连接失败，请稍后重试";
		}
		activity.showToast(response_msg);
	}
}
