/*
 * Applies list results to the change-record fragment on the thread whose looper this handler uses,
 * reading the shared fragment fields type and lastResponse. A show message replaces the adapter
 * with a new one built from the latest response. An append message adds that response's items to
 * the existing adapter. An empty message clears any items and shows the error layout with the
 * fragment's empty text.
 */
package com.selrevik.forsell.changerecord;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrevik.forsell.dataservice.response.ChangeBeaconListResponse;
import com.selrevik.forsell.dataservice.response.ChangeContacterListResponse;
import com.selrevik.forsell.dataservice.response.ChangeMerchantListResponse;
import com.selrevik.forsell.dataservice.response.ChangeshoplistResponse;
import com.selrevik.forsell.utils.AppConfig;

class ChangeRecordHandler extends Handler {

	final ChangeRecordFragment fragment;

	ChangeRecordHandler(ChangeRecordFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == ChangeRecordFragment.MSG_SHOW_LIST)
		{
			// The response is cast according to the type code, so lastResponse must already hold
			// the response class that matches the fragment's current type.
			if ("0".equals(fragment.type))
			{
				fragment.adapter = new ChangeRecordAdapter(fragment.context, fragment.type,
						((ChangeContacterListResponse) fragment.lastResponse).getChanges());
			} else if ("1".equals(fragment.type))
			{
				fragment.adapter = new ChangeRecordAdapter(fragment.context, fragment.type,
						((ChangeMerchantListResponse) fragment.lastResponse).getChanges());
			} else if ("2".equals(fragment.type))
			{
				fragment.adapter = new ChangeRecordAdapter(fragment.context, fragment.type,
						((ChangeBeaconListResponse) fragment.lastResponse).getChanges());
			} else if ("3".equals(fragment.type))
			{
				fragment.adapter = new ChangeRecordAdapter(fragment.context, fragment.type,
						((ChangeshoplistResponse) fragment.lastResponse).getShopList());
			}
			// The list is made visible here because it may have been hidden earlier.
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.listView.setAdapter(fragment.adapter);
		} else if (msg.what == ChangeRecordFragment.MSG_APPEND_LIST)
		{
			// Adds items to the adapter built by an earlier show message, so that adapter must
			// already exist.
			if ("0".equals(fragment.type))
			{
				fragment.adapter.items.addAll(((ChangeContacterListResponse) fragment.lastResponse).getChanges());
			} else if ("1".equals(fragment.type))
			{
				fragment.adapter.items.addAll(((ChangeMerchantListResponse) fragment.lastResponse).getChanges());
			} else if ("2".equals(fragment.type))
			{
				fragment.adapter.items.addAll(((ChangeBeaconListResponse) fragment.lastResponse).getChanges());
			} else if ("3".equals(fragment.type))
			{
				fragment.adapter.items.addAll(((ChangeshoplistResponse) fragment.lastResponse).getShopList());
			}
			fragment.adapter.notifyDataSetChanged();
		} else if (msg.what == ChangeRecordFragment.MSG_SHOW_EMPTY)
		{
			// The adapter is null if no list has been shown yet, and in that case clearing is
			// skipped.
			if (fragment.adapter != null)
			{
				fragment.adapter.items.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.errorText.setText(AppConfig.nullToEmpty(fragment.emptyText));
		}
	}

}
