package com.selrevik.forsell.contact;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.request.MerchantContactRequest;
import com.selrevik.forsell.dataservice.response.MerchantContactResponse;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

import network.ResponseCallback;

/**
 * A merchant's contacts, page by page, as ContactListActivity and ModifyContactListActivity show
 * them; they differ in their rows and where each page comes back to.
 */
abstract class BaseContactListActivity extends BaseActivity {
	String action;
	String merchantId;
	/**
	 * "0" until the first page answers, then the server's nextpage; empty means no more pages.
	 */
	String nextPage = "0";
	MerchantContactRequest contactRequest;
	XListView listView;
	final List<Contact> contacts = new ArrayList<Contact>();
	private BaseAdapter adapter;

	/**
	 * The list shows its rows through adapter; listener refreshes it and loads more.
	 */
	final void setUpList(BaseAdapter adapter, XListView.LoadListener listener) {
		this.adapter = adapter;
		listView = (XListView) findViewById(R.id.contact_list);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a page reports a next one.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(listener);
	}

	/**
	 * Asks for the first page; refresh and load-more reuse the request with another page index.
	 */
	final void requestFirstPage(ResponseCallback<MerchantContactResponse> callback) {
		contactRequest = new MerchantContactRequest(this);
		contactRequest.setId(merchantId);
		// Fixed page size of 10.
		contactRequest.setPagesize("10");
		// Reset so a refresh starts over from page "0".
		nextPage = "0";
		contactRequest.setPageindex(nextPage);
		contactRequest.doRequest(callback);
	}

	/**
	 * replace drops the rows shown so far (first load and refresh); otherwise the page is appended.
	 * An empty next page ends paging. addListener opens the create screen from the title bar,
	 * addButtonListener from the empty list.
	 */
	final void showPage(MerchantContactResponse response, boolean replace, View.OnClickListener addListener,
			View.OnClickListener addButtonListener) {
		// A null response or a code other than "0" shows the error state and leaves the rows as
		// they were.
		if (response == null || !"0".equals(response.getCode())) {
			showErrorState();
			return;
		}
		if (replace) {
			contacts.clear();
		}
		if (response.getContacts() != null) {
			contacts.addAll(response.getContacts());
		}
		adapter.notifyDataSetChanged();
		nextPage = response.getNextpage();
		// Null or empty nextpage turns load-more off; any other value, "0" included, keeps it on.
		listView.setPullLoadEnable(!TextUtils.isEmpty(nextPage));
		boolean canAdd = "1".equals(response.getIscanadd());
		if (canAdd) {
			setRightButtonStyle("添加", 15, getResources().getColorStateList(
					R.drawable.select_txt_orange_press), Color.WHITE, addListener);
		}
		if (contacts.isEmpty()) {
			requestRefresh();
			// An empty button text when adding is not allowed.
			showNoDataWithButton("暂无联系人", canAdd ? "添加联系人" : "", addButtonListener);
		} else {
			showContent();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1 comes back from the create screen after a contact was added.
		if (resultCode == 1) {
			// Reloads from the first page so the new contact is listed.
			requestRefresh();
			loadData();
		}
	}
}
