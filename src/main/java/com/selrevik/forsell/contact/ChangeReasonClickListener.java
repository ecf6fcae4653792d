package com.selrevik.forsell.contact;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.change.ChangeResonActivity;

/**
 * Opens the change-reason screen, but only when the contact was actually edited.
 */
class ChangeReasonClickListener implements View.OnClickListener {
	final ContactCreatActivity activity;

	ChangeReasonClickListener(ContactCreatActivity paramContactCreatActivity) {
		this.activity = paramContactCreatActivity;
	}

	@Override
	public void onClick(View paramView) {

		if (this.activity.isContactChanged()) {
			Intent localIntent = new Intent(this.activity.context,
					ChangeResonActivity.class);
			localIntent.putExtra("type", 2);
			localIntent.putExtra("contractid", this.activity.contractId);
			localIntent.putExtra("contact", this.activity.contact);
			// Result code 1986 must match the check in the activity's result handling.
			this.activity.startActivityForResult(localIntent, 1986);
		}
	}
}
