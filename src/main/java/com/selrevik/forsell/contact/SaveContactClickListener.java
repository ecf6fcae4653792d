/*
 * Copies the form's department, email, mobile, name and telephone text into createRequest and
 * sends it; CreateContactCallback handles the reply. The changed flag works as a guard. It is set
 * before the request goes out, so taps while a request is pending send nothing, and the callback
 * clears it when the reply arrives.
 */
package com.selrevik.forsell.contact;

import android.view.View;

class SaveContactClickListener implements View.OnClickListener {
	final ContactCreatActivity activity;

	SaveContactClickListener(ContactCreatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.showProgressDialog("");
		if (!this.activity.changed) {
			this.activity.changed = true;
			this.activity.createRequest
					.setDepartment(this.activity.departmentEdit.getText()
							.toString());
			this.activity.createRequest.setEmail(this.activity.emailEdit
					.getText().toString());
			this.activity.createRequest.setMobile(this.activity.mobileEdit
					.getText().toString());
			this.activity.createRequest.setName(this.activity.nameEdit
					.getText().toString());
			this.activity.createRequest.setTel(this.activity.telEdit.getText()
					.toString());
			this.activity.createRequest
					.doRequest(new CreateContactCallback(this));
		}
	}
}
