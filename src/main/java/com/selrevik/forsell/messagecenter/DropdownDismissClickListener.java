/*
 * Dismisses the search screen's shared source popup whenever the view carrying this listener is
 * clicked.
 */
package com.selrevik.forsell.messagecenter;

import android.view.View;

class DropdownDismissClickListener implements View.OnClickListener {
	final SearchKnowledgeActivity activity;
	
	DropdownDismissClickListener(SearchKnowledgeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.popupWindow.dismiss();
	}
}
