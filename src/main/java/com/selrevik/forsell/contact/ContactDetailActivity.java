/*
 * Shows one contact's fields read-only. The "contactid" extra is fetched through
 * ContactDetailCallback each time loadData runs. showContact fills the text views or switches to
 * the error state.
 */
package com.selrevik.forsell.contact;

import android.os.Bundle;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.request.MerchantContactDetailRequest;
import com.selrevik.forsell.dataservice.response.MerchantContactDetailResponse;

/**
 * Read-only view of one contact, loaded by "contactid".
 */
public class ContactDetailActivity extends BaseActivity {
	private String contactId;
	private TextView nameText;
	private TextView mobileText;
	private TextView telText;
	private TextView emailText;
	private TextView departmentText;
	private TextView sexText;
	private TextView kpText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setContentView, which runs the first loadData.
		contactId = getIntent().getStringExtra("contactid");
		setContentView(R.layout.activity_contact_detail);
		setTitleText("联系人详情");
		nameText = (TextView) findViewById(R.id.contact_name);
		mobileText = (TextView) findViewById(R.id.contact_mobile);
		telText = (TextView) findViewById(R.id.contact_tel);
		emailText = (TextView) findViewById(R.id.contact_email);
		departmentText = (TextView) findViewById(R.id.contact_department);
		sexText = (TextView) findViewById(R.id.contact_sex);
		kpText = (TextView) findViewById(R.id.contact_isKP);
	}

	@Override
	public void loadData() {
		super.loadData();
		MerchantContactDetailRequest request = new MerchantContactDetailRequest(this);
		request.setContacter_id(contactId);
		request.doRequest(new ContactDetailCallback(this));
	}

	static void showContact(ContactDetailActivity activity, MerchantContactDetailResponse response) {
		// A null response, a code other than "0", or a missing contact gives the error state and
		// leaves the fields as they were.
		if (response == null || !"0".equals(response.getCode()) || response.getContact() == null) {
			activity.showErrorState();
			return;
		}
		// Content is shown before the fields are filled; a contact with null fields shows empty
		// text.
		activity.showContent();
		Contact contact = response.getContact();
		activity.nameText.setText(contact.getName());
		activity.mobileText.setText(contact.getMobile());
		activity.telText.setText(contact.getTel());
		activity.emailText.setText(contact.getEmail());
		activity.departmentText.setText(contact.getDepartment());
		// 0 未知, 1 男, 2 女
		if ("1".equals(contact.getSex())) {
			activity.sexText.setText("男");
		} else if ("2".equals(contact.getSex())) {
			activity.sexText.setText("女");
		} else {
			activity.sexText.setText("未知");
		}
		// Only type "1" shows 是; any other value, including null, shows 否.
		activity.kpText.setText("1".equals(contact.getType()) ? "是" : "否");
	}
}
