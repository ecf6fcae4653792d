/*
 * Hides the soft keyboard for the search field whenever the search screen's popup window is
 * dismissed, whichever path closed it.
 */
package com.selrevik.forsell.messagecenter;

import android.widget.PopupWindow;

class DropdownDismissListener implements PopupWindow.OnDismissListener {
	final SearchKnowledgeActivity activity;

	DropdownDismissListener(SearchKnowledgeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss()
	{
		activity.hideKeyboard(activity.searchEdit);
	}
}
