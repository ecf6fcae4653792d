/*
 * Opens a ContactOptionDialog titled "choose an operation" for one contact row. It uses the option
 * list captured at bind time, plus the adapter's handler, request code and option field and value.
 * The adapter's context is cast to Activity, so the adapter must be built with an Activity.
 */
package com.selrevik.forsell.contact;

import android.app.Activity;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.Contact;

import java.util.List;

class OperateOptionClickListener implements View.OnClickListener {
	final ContactModifyAdapter adapter;
	private final Contact contact;
	private final List options;

	OperateOptionClickListener(ContactModifyAdapter adapter, List options, Contact contact) {
		this.adapter = adapter;
		this.options = options;
		this.contact = contact;
	}

	@Override
	public void onClick(View view) {
		new ContactOptionDialog((Activity) this.adapter.context,
				"选择一个操作项", this.options, this.adapter.handler,
				this.adapter.requestCode, this.adapter.optionField,
				this.adapter.optionValue, this.contact).show();
	}
}
