/*
 * Applies a picked source: sets the source id and resets to page one before requesting notices, so
 * the new request uses them, then closes the popup.
 */
package com.selrevik.forsell.messagecenter;

class SourceSelectListener implements SourceListAdapter.OnSourceSelectedListener {
	final SearchKnowledgeActivity activity;
	
	SourceSelectListener(SearchKnowledgeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSourceSelected(int position) {
		activity.sourceId = activity.sources.get(position).getId();
		activity.needsRefresh = true;
		activity.pageIndex = 1;
		activity.requestNotices();
		activity.popupWindow.dismiss();
	}
}
