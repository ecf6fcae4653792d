package com.selrevik.forsell.contact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.request.MerchantContactRequest;
import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts of a contract's merchant, each with its operate options; an edit goes through the
 * change-reason screen for the contract's base id.
 */
public class ModifyContactListActivity extends BaseActivity {
	String action;
	String merchantId;
	String nextPage = "0";
	MerchantContactRequest contactRequest;
	XListView listView;
	private List<Contact> contacts = new ArrayList<Contact>();
	private ContactModifyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setContentView, which runs the first loadData.
		Contract contract = (Contract) getIntent().getParcelableExtra("contract");
		action = getIntent().getStringExtra("action");
		merchantId = contract.getMerchant_id();
		setContentView(R.layout.activity_contact_list);
		setTitleText("修改联系人");
		listView = (XListView) findViewById(R.id.contact_list);
		adapter = new ContactModifyAdapter("修改联系人", contacts, this, 1, "contractid",
				contract.getBase_contract_id(), new ModifyContactListHandler(this));
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new ModifyContactListRefreshListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		contactRequest = new MerchantContactRequest(this);
		contactRequest.setId(merchantId);
		contactRequest.setPagesize("10");
		nextPage = "0";
		contactRequest.setPageindex(nextPage);
		contactRequest.doRequest(new ModifyContactCallback(this));
	}

	/**
	 * replace drops the rows shown so far (first load and refresh); otherwise the page is appended.
	 * An empty next page ends paging.
	 */
	static void showContacts(ModifyContactListActivity activity, MerchantContactResponse response, boolean replace) {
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
					R.drawable.select_txt_orange_press), Color.WHITE, new ModifyContactAddClickListener(activity));
		}
		if (activity.contacts.isEmpty()) {
			activity.requestRefresh();
			activity.showNoDataWithButton("暂无联系人", canAdd ? "添加联系人" : "",
					new ModifyContactAddClickListener(activity));
		} else {
			activity.showContent();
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
}
