/*
 * Opens MessageDetailsActivity for a tapped knowledge-base notice. It passes the notice id as
 * "msgid" and type "2" as "msgtype".
 */
package com.selrevik.forsell.messagecenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Notice;

class KnowledgeItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeListActivity activity;
	
	KnowledgeItemClickListener(KnowledgeListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows shift positions: with one header, position 0 gives index -1 and is ignored,
		// while position 1 opens notices[0]. Indexes at or past the list size, such as footer
		// rows, are also ignored.
		int itemIndex = position - activity.listView.getHeaderViewsCount();
		if(itemIndex >= 0 && itemIndex < activity.notices.size()) {
			Notice notice = activity.notices.get(itemIndex);
			Intent intent = new Intent(activity.context, MessageDetailsActivity.class);
			intent.putExtra("msgid", notice.getId());
			intent.putExtra("msgtype", "2");
			activity.startActivity(intent);
		}
	}

}
