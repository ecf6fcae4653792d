/*
 * Click handler that opens ContactCreatActivity from the contact list, passing on the list's
 * action and merchant id. It waits for request code 1, which CreateContactCallback answers with
 * setResult(1) for an existing merchant.
 */
package com.selrevik.forsell.contact;

import android.content.Intent;
import android.view.View;

class ContactListAddClickListener implements View.OnClickListener {
	final ContactListActivity activity;
	ContactListAddClickListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity,
				ContactCreatActivity.class);
		intent.putExtra("action", this.activity.action);
		intent.putExtra("merchantid", this.activity.merchantId);
		this.activity.startActivityForResult(intent, 1);
	}
}
