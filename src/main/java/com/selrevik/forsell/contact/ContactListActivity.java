/*
 * Lists a merchant's contacts using the shared paging in BaseContactListActivity. ContactAdapter
 * renders the shared contacts list and hands taps to onContactClick. Whether a tap returns the
 * contact or opens its detail depends on the "action" extra read at creation. loadData always
 * restarts from the first page, and showContacts passes each page to showPage with this screen's
 * add listeners.
 */
package com.selrevik.forsell.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.response.MerchantContactResponse;

/**
 * A merchant's contacts, page by page. With action "select" a tapped row goes back to the caller
 * as result 11 with the "contact" extra; with "show" it opens the contact's detail.
 */
public class ContactListActivity extends BaseContactListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setContentView, which runs the first loadData.
		action = getIntent().getStringExtra("action");
		merchantId = getIntent().getStringExtra("merchantid");
		setContentView(R.layout.activity_contact_list);
		setTitleText("select".equals(action) ? "选择联系人" : "联系人");
		// The adapter reads the inherited contacts list, which showPage fills and clears.
		setUpList(new ContactAdapter(), new ContactListRefreshListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		// requestFirstPage resets the page index to "0", so every load or retry starts over.
		requestFirstPage(new ContactListCallback(this));
	}

	static void showContacts(ContactListActivity activity, MerchantContactResponse response, boolean replace) {
		// The title-bar add button and the empty-list button get separate listeners.
		activity.showPage(response, replace, new ContactListAddClickListener(activity),
				new ContactListAddButtonListener(activity));
	}

	/**
	 * Any action other than "select", including null, opens the detail screen and leaves this list
	 * open.
	 */
	final void onContactClick(Contact contact) {
		if ("select".equals(action)) {
			Intent data = new Intent();
			data.putExtra("contact", contact);
			setResult(11, data);
			finish();
		} else {
			Intent intent = new Intent(this, ContactDetailActivity.class);
			intent.putExtra("contactid", contact.getId());
			startActivity(intent);
		}
	}

	/**
	 * One row a contact; tapping the row selects or shows it.
	 */
	class ContactAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they are not stable once the list is refreshed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every text, visibility and click listener is set again
			// below to avoid showing the previous contact.
			if (convertView == null) {
				convertView = LayoutInflater.from(ContactListActivity.this).inflate(
						R.layout.list_contact_modify_item, null);
			}
			final Contact contact = contacts.get(position);
			((TextView) convertView.findViewById(R.id.contact_name)).setText(contact.getName());
			((TextView) convertView.findViewById(R.id.contact_tel)).setText(contact.getMobile());
			((TextView) convertView.findViewById(R.id.contact_create_time)).setText(contact.getCreatetime());
			((TextView) convertView.findViewById(R.id.contact_isKP)).setText("1".equals(contact.getType()) ? "是" : "否");
			TextView current = (TextView) convertView.findViewById(R.id.current);
			// The current-contact tag is shown only for "1", though its text is set either way.
			current.setVisibility("1".equals(contact.getIs_current_contacter()) ? View.VISIBLE : View.GONE);
			current.setText(contact.getCurrentcontactertag());
			((TextView) convertView.findViewById(R.id.show_or_select)).setText("select".equals(action) ? "选择" : "查看");
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onContactClick(contact);
				}
			});
			return convertView;
		}
	}
}
