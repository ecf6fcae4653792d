/*
 * Turns a tap on a search-result row into the activity's result. It subtracts the list's header
 * count from the position, and if the index is within poiItems, it puts that PoiItem under "item",
 * sets result code REQUEST_PICK_POI and finishes.
 */
package com.selrevik.forsell.map;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class MapSearchItemClickListener implements AdapterView.OnItemClickListener {
	final MapSearchActivity activity;
	
	MapSearchItemClickListener(MapSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With one header, position 3 selects poiItems[2]. Taps on the header or on rows past the
		// items are ignored.
		if (position-activity.listView.getHeaderViewsCount()>=0) {
			int index = position-activity.listView.getHeaderViewsCount();
			if(index<activity.poiItems.size()){
				PoiItem detail = activity.poiItems.get(index);
				Intent intent = new Intent();
				intent.putExtra("item", detail);
				activity.setResult(BeaconMapActivity.REQUEST_PICK_POI, intent);
				activity.finish();
			}
		}
	}

}
