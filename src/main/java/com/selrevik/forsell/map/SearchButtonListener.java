/*
 * Runs a map search with the typed keyword when the search button is tapped, or shows a prompt
 * when the box is empty. Whitespace alone counts as a keyword.
 */
package com.selrevik.forsell.map;

import android.text.TextUtils;
import android.view.View;

class SearchButtonListener implements View.OnClickListener {
	final MapSearchActivity activity;
	
	SearchButtonListener(MapSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
			activity.showToast("请输入搜索关键字");
		} else {
			activity.search(activity.searchEdit.getText().toString());
		}
	}

}
