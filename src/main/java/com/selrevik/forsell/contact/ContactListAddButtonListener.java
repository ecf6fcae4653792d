/*
 * Click handler that opens ContactCreatActivity from the contact list, passing on the list's
 * action and merchant id. It waits for request code 1; CreateContactCallback answers an existing
 * merchant with setResult(1).
 */
package com.selrevik.forsell.contact;

import android.content.Intent;
import android.view.View;

class ContactListAddButtonListener implements View.OnClickListener {
	final ContactListActivity activity;

	ContactListAddButtonListener(ContactListActivity activity) {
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
