package com.selrevik.forsell.contact;

import android.os.Bundle;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.response.MerchantContactResponse;

/**
 * The contacts of a contract's merchant, each with its operate options; an edit goes through the
 * change-reason screen for the contract's base id.
 */
public class ModifyContactListActivity extends BaseContactListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setContentView, which runs the first loadData.
		Contract contract = getIntent().getParcelableExtra("contract");
		action = getIntent().getStringExtra("action");
		// The "contract" extra is required; its merchant id picks the contacts listed.
		merchantId = contract.getMerchant_id();
		setContentView(R.layout.activity_contact_list);
		setTitleText("修改联系人");
		// ContactCreatActivity reads "contractid" from its intent; here it is the contract's base
		// id.
		setUpList(new ContactModifyAdapter("修改联系人", contacts, this, 1, "contractid",
				contract.getBase_contract_id(), new ModifyContactListHandler(this)),
				new ModifyContactListRefreshListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		requestFirstPage(new ModifyContactCallback(this));
	}

	static void showContacts(ModifyContactListActivity activity, MerchantContactResponse response, boolean replace) {
		// The title-bar button and the empty-list button both open the create screen the same way.
		activity.showPage(response, replace, new ModifyContactAddClickListener(activity),
				new ModifyContactAddClickListener(activity));
	}
}
