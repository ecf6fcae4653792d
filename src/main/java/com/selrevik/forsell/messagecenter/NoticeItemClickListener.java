/*
 * Opens the detail screen for a notice tapped in the notice list, marking it read in memory and
 * clearing the stored new-message flag.
 */
package com.selrevik.forsell.messagecenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Notice;

class NoticeItemClickListener
implements AdapterView.OnItemClickListener
{
	final NoticeListActivity activity;
	
	NoticeItemClickListener(NoticeListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// With one header row, position 3 maps to index 2; indexes outside the notice list come
		// from header or footer rows and are ignored.
		int idx = position - activity.listView.getHeaderViewsCount();
		if(idx >= 0 && idx < activity.notices.size()) {
			Notice bean = activity.notices.get(idx);
			bean.setRemind("false");
			Intent intent = new Intent(activity.context, MessageDetailsActivity.class);
			intent.putExtra("msgid", bean.getId());
			intent.putExtra("msgtype", "1");
			activity.startActivity(intent);
			activity.editor.putBoolean("prefs_boolean_hasnewmsg", false).commit();	
		}			
	}
}
