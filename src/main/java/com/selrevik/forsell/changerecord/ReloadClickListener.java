/*
 * Retries loading the change list: it hides the error view, shows the loading view, and requests
 * the list again starting from page "1".
 */
package com.selrevik.forsell.changerecord;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final ChangeRecordFragment fragment;

	ReloadClickListener(ChangeRecordFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.pageIndex = "1";
		fragment.requestList();
	}

}
