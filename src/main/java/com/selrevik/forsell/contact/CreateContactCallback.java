/*
 * Handles the create-contact response. It always hides the progress dialog and clears the
 * activity's changed flag, which lets SaveContactClickListener send again. Only a response with
 * code "0" leaves the screen. For a new merchant it starts ContactListActivity in show mode for
 * that merchant; otherwise it returns result 1 to the caller. A null response or any other code
 * keeps the form open.
 */
package com.selrevik.forsell.contact;

import android.content.Intent;

import com.selrevik.forsell.dataservice.response.MerchantCreateContactResponse;
import network.ResponseCallback;

class CreateContactCallback extends
		ResponseCallback<MerchantCreateContactResponse> {
	final SaveContactClickListener saveListener;

	CreateContactCallback(SaveContactClickListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public void onResponse(MerchantCreateContactResponse response) {
		this.saveListener.activity.dismissProgressDialog();
		this.saveListener.activity.changed = false;
		if ((response != null)
				&& ("0".equals(response.getCode()))) {
			Intent intent = new Intent(this.saveListener.activity, ContactListActivity.class);
			if ("new".equals(this.saveListener.activity.newMerchant)) {
				intent.putExtra("action", "show");
				intent.putExtra("new_merchant", "new");
				intent.putExtra("merchantid",
						this.saveListener.activity.merchantId);
				this.saveListener.activity.startActivity(intent);
			} else {
				this.saveListener.activity.setResult(1, intent);
			}
			this.saveListener.activity.finish();
		}
	}
}
