/*
 * Opens the detail screen that matches the adapter's change type for one clicked change record,
 * and passes the record's id as the "id" extra.
 */
package com.selrevik.forsell.changerecord;

import android.content.Intent;
import android.view.View;

class ChangeItemClickListener implements View.OnClickListener {

	private final String changeId;

	final ChangeRecordAdapter adapter;

	ChangeItemClickListener(ChangeRecordAdapter adapter,String changeId)
	{
		this.adapter = adapter;
		this.changeId = changeId;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		// The type is read from the adapter at click time: "0" opens ChangeContactDetialActivity,
		// "1" ChangeMerchantDetailActivity, "2" ChangeDeviceDetailActivity and "3"
		// ChangeShopDetialActivity.
		if ("0".equals(adapter.changeType))
		{
			intent = new Intent(adapter.context, ChangeContactDetialActivity.class);
		} else if ("1".equals(adapter.changeType))
		{
			intent = new Intent(adapter.context, ChangeMerchantDetailActivity.class);
		} else if ("2".equals(adapter.changeType))
		{
			intent = new Intent(adapter.context, ChangeDeviceDetailActivity.class);
		} else if ("3".equals(adapter.changeType))
		{
			intent = new Intent(adapter.context, ChangeShopDetialActivity.class);
		}
		// For any other type code the intent stays null, so the click does nothing.
		if (intent != null)
		{
			intent.putExtra("id", changeId);
			adapter.context.startActivity(intent);
		}
	}

}
