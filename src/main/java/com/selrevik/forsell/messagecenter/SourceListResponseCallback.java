/*
 * Replaces the search screen's source list with the sources from a successful response, one whose
 * code is "0", and tells the source adapter to redraw. A null response, any other code or null
 * data leaves the current sources unchanged.
 */
package com.selrevik.forsell.messagecenter;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.entity.Source;
import com.selrevik.forsell.dataservice.response.NoticeSourcelistResponse;

import java.util.List;

class SourceListResponseCallback
extends ResponseCallback<NoticeSourcelistResponse>
{
	final SearchKnowledgeActivity activity;
	
	SourceListResponseCallback(SearchKnowledgeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(NoticeSourcelistResponse response)
	{
		if (response != null && "0".equals(response.getCode())) {
			List<Source> sources = response.getData();			
			if (sources != null) {
				activity.sources.clear();
				activity.sources.addAll(sources);
				activity.sourceAdapter.notifyDataSetChanged();
			}			
		}		
	}
}
