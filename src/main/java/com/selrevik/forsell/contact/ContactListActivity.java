package com.selrevik.forsell.contact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.request.MerchantContactRequest;
import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A merchant's contacts, page by page. With action "select" a tapped row goes back to the caller
 * as result 11 with the "contact" extra; with "show" it opens the contact's detail.
 */
public class ContactListActivity extends BaseActivity {
	String action;
	String merchantId;
	String nextPage = "0";
	MerchantContactRequest contactRequest;
	XListView listView;
	private List<Contact> contacts = new ArrayList<Contact>();
	private ContactAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setContentView, which runs the first loadData.
		action = getIntent().getStringExtra("action");
		merchantId = getIntent().getStringExtra("merchantid");
		setContentView(R.layout.activity_contact_list);
		setTitleText("select".equals(action) ? "选择联系人" : "联系人");
		listView = (XListView) findViewById(R.id.contact_list);
		adapter = new ContactAdapter();
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new ContactListRefreshListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		contactRequest = new MerchantContactRequest(this);
		contactRequest.setId(merchantId);
		contactRequest.setPagesize("10");
		nextPage = "0";
		contactRequest.setPageindex(nextPage);
		contactRequest.doRequest(new ContactListCallback(this));
	}

	/**
	 * replace drops the rows shown so far (first load and refresh); otherwise the page is appended.
	 * An empty next page ends paging.
	 */
	static void showContacts(ContactListActivity activity, MerchantContactResponse response, boolean replace) {
		if (response == null || !"0".equals(response.getCode())) {
			activity.showErrorState();
			return;
		}
		if (replace) {
			activity.contacts.clear();
		}
		if (response.getContacts() != null) {
			activity.contacts.addAll(response.getContacts());
		}
		activity.adapter.notifyDataSetChanged();
		activity.nextPage = response.getNextpage();
		activity.listView.setPullLoadEnable(!TextUtils.isEmpty(activity.nextPage));
		boolean canAdd = "1".equals(response.getIscanadd());
		if (canAdd) {
			activity.setRightButtonStyle("添加", 15, activity.getResources().getColorStateList(
					R.drawable.select_txt_orange_press), Color.WHITE, new ContactListAddClickListener(activity));
		}
		if (activity.contacts.isEmpty()) {
			activity.requestRefresh();
			activity.showNoDataWithButton("暂无联系人", canAdd ? "添加联系人" : "",
					new ContactListAddButtonListener(activity));
		} else {
			activity.showContent();
		}
	}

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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1 comes back from the create screen after a contact was added.
		if (resultCode == 1) {
			requestRefresh();
			loadData();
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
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
