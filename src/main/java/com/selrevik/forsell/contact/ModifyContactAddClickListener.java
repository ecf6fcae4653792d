/*
 * Click handler that opens ContactCreatActivity from ModifyContactListActivity, passing that
 * list's action and merchant id. It waits for a result under request code 1.
 */
package com.selrevik.forsell.contact;

import android.content.Intent;
import android.view.View;

class ModifyContactAddClickListener implements View.OnClickListener {
	final ModifyContactListActivity activity;
	ModifyContactAddClickListener(ModifyContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity,
				ContactCreatActivity.class);
		intent.putExtra("action", this.activity.action);
		intent.putExtra("merchantid", this.activity.merchantId);
		this.activity.startActivityForResult(intent, 1);
	}
}
