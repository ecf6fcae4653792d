/*
 * Closes the change-record list activity when the view this listener is attached to is clicked.
 */
package com.selrevik.forsell.changerecord;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final ChangeRecordListActivity activity;

	BackClickListener(ChangeRecordListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
