/*
 * Opens ChangeResonActivity to record a contact-change reason, passing the contract id and the
 * contact, and waits for a result under request code 1986. The click is ignored while
 * isContactChanged reports no changes.
 */
package com.selrevik.forsell.contact;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.change.ChangeResonActivity;

class ChangeReasonClickListener implements View.OnClickListener {
	final ContactCreatActivity activity;

	ChangeReasonClickListener(ContactCreatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (this.activity.isContactChanged()) {
			Intent intent = new Intent(this.activity.context,
					ChangeResonActivity.class);
			intent.putExtra("type", ChangeResonActivity.TYPE_CONTACTER_CHANGE);
			intent.putExtra("contractid", this.activity.contractId);
			intent.putExtra("contact", this.activity.contact);
			this.activity.startActivityForResult(intent, 1986);
		}
	}
}
