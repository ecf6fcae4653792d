/*
 * Applies a picker choice, sent as a Message, to the contact form. A what of 2222 picks a sex
 * option and 2223 a key-person option, and the Bundle's "index" selects the entry. The entry's "v"
 * value goes into the matching text view, and its "k" value goes into createRequest and, when a
 * contact is loaded, into that contact too.
 */
package com.selrevik.forsell.contact;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ContactCreatHandler extends Handler {
	final ContactCreatActivity activity;
	ContactCreatHandler(ContactCreatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// getInt returns 0 when "index" is absent, so such a message selects the first option.
		int i = data.getInt("index");
		switch (msg.what) {
		case 2222:
			if (i < this.activity.sexOptions.size()) {
				String sexLabel = this.activity.sexOptions.get(i)
						.get("v");
				this.activity.sexText.setText(sexLabel);
				this.activity.createRequest
						.setSex(this.activity.sexOptions.get(i)
								.get("k"));
				if (this.activity.contact != null)
					this.activity.contact
							.setSex(this.activity.sexOptions
									.get(i).get("k"));
			}

			break;
		case 2223:

			if (i < this.activity.kpOptions.size()) {
				String kpLabel = this.activity.kpOptions.get(i)
						.get("v");
				this.activity.isKpText.setText(kpLabel);
				this.activity.createRequest
						.setType(this.activity.kpOptions.get(i)
								.get("k"));
				if (this.activity.contact != null)
					this.activity.contact
							.setType(this.activity.kpOptions
									.get(i).get("k"));
			}
			break;
		default:
			break;
		}
	}
}
