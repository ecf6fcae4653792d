package com.selrevik.forsell.contact;

import android.content.Intent;
import android.view.View;

/**
 * Opens the create screen with the list's action and merchant id, using request code 1 for the
 * result.
 */
class ContactListAddButtonListener implements View.OnClickListener {
	final ContactListActivity activity;

	ContactListAddButtonListener(ContactListActivity paramContactListActivity) {
		this.activity = paramContactListActivity;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity,
				ContactCreatActivity.class);
		localIntent.putExtra("action", this.activity.action);
		localIntent.putExtra("merchantid", this.activity.merchantId);
		this.activity.startActivityForResult(localIntent, 1);
	}
}
