/*
 * Opens the source dropdown under the top bar, but only once at least one source has been loaded;
 * with an empty list, clicks do nothing.
 */
package com.selrevik.forsell.messagecenter;

import android.view.View;

class SourceDropdownClickListener implements View.OnClickListener {
	final SearchKnowledgeActivity activity;
	
	SourceDropdownClickListener(SearchKnowledgeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (activity.sources.size() > 0) {
			activity.popupWindow.showAsDropDown(activity.topBar);
		}
	}
}
