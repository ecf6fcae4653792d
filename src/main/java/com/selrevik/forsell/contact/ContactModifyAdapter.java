/*
 * Binds Contact entities to rows of list_contact_modify_item, showing each contact's name, mobile,
 * creation time, a yes/no key-person flag and a current-contact tag. Each row's operate view gets
 * an OperateOptionClickListener. On a click, that listener reads this adapter's context, handler,
 * request code and option field and value to open a ContactOptionDialog for the row's contact.
 */
package com.selrevik.forsell.contact;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contact;

import java.util.List;

public class ContactModifyAdapter extends BaseAdapter {
	Context context;
	private List<Contact> contacts;
	/**
	 * The handler, requestCode, optionField and optionValue fields are only stored here;
	 * OperateOptionClickListener hands them to ContactOptionDialog.
	 */
	Handler handler;
	private LayoutInflater inflater;
	private String label;
	String optionField;
	String optionValue;
	int requestCode;

	public ContactModifyAdapter(String label, List<Contact> contacts,
			Context context, int requestCode, String optionField,
			String optionValue, Handler handler) {
		this.label = label;
		this.contacts = contacts;
		this.context = context;
		this.handler = handler;
		this.optionField = optionField;
		this.optionValue = optionValue;
		this.requestCode = requestCode;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		if (this.contacts == null) {
			return 0;
		}
		return this.contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return this.contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is offered; otherwise the recycled row
		// is rebound below.
		if (convertView == null)
			convertView = this.inflater.inflate(
					R.layout.list_contact_modify_item, null);
		Contact contact = this.contacts.get(position);
		((TextView) convertView.findViewById(R.id.contact_name))
				.setText(contact.getName());
		((TextView) convertView.findViewById(R.id.contact_tel))
				.setText(contact.getMobile());
		((TextView) convertView.findViewById(R.id.contact_create_time))
				.setText(contact.getCreatetime());
		TextView isKpView = (TextView) convertView
				.findViewById(R.id.contact_isKP);
		// Only type "1" shows yes; any other value, null included, shows no.
		if ("1".equals(contact.getType())) {
			isKpView.setText("是");
		} else {
			isKpView.setText("否");
		}
		TextView currentView = (TextView) convertView
				.findViewById(R.id.current);
		// 当前联系人 0 不是 1 是
		if ("0".equals(contact.getIs_current_contacter())) {
			currentView.setVisibility(View.GONE);
		} else if ("1".equals(contact.getIs_current_contacter())) {
			currentView.setVisibility(View.VISIBLE);
		}
		// The tag text is set whether or not the view is visible. A flag other than "0" or "1"
		// keeps whatever visibility the recycled row already had.
		currentView.setText(contact.getCurrentcontactertag());

		TextView operate = (TextView) convertView.findViewById(R.id.show_or_select);
		final List<String> options = contact.getOperateoption();
		// A new listener is attached on every bind and replaces the one a recycled row carried, so
		// a tap acts on this position's contact.
		operate.setOnClickListener(new OperateOptionClickListener(this, options, contact));
		return convertView;
	}
}
