package com.selrevik.forsell.contact;

import android.content.Intent;
import android.view.View;

/**
 * Opens the create screen from the modify list with its action and merchant id; request code 1
 * links the result back.
 */
class ModifyContactAddClickListener implements View.OnClickListener {
	final ModifyContactListActivity activity;
	ModifyContactAddClickListener(ModifyContactListActivity paramModifyContactListActivity) {
		this.activity = paramModifyContactListActivity;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity,
				ContactCreatActivity.class);
		localIntent.putExtra("action", this.activity.action);
		localIntent.putExtra("merchantid", this.activity.merchantId);
		this.activity.startActivityForResult(localIntent, 1);
	}
}
