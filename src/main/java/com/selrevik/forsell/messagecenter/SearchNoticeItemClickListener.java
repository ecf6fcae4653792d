/*
 * Opens the detail screen for a notice tapped in search results, sending msgtype "2" where the
 * notice list sends "1" and, unlike that list, leaving the remind flag and the stored new-message
 * flag untouched.
 */
package com.selrevik.forsell.messagecenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Notice;

class SearchNoticeItemClickListener
implements AdapterView.OnItemClickListener
{
	final SearchKnowledgeActivity activity;
	
	SearchNoticeItemClickListener(SearchKnowledgeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// One header row makes position 4 map to index 3.
		int idx = position - activity.listView.getHeaderViewsCount();
		// header and footer rows have no notice behind them
		if(idx < 0 || idx >= activity.notices.size()) {
			return;
		}
		Notice bean = activity.notices.get(idx);
		Intent intent = new Intent(activity.context, MessageDetailsActivity.class);
		intent.putExtra("msgid", bean.getId());
		intent.putExtra("msgtype", "2");
		activity.startActivity(intent);			
	}
}
