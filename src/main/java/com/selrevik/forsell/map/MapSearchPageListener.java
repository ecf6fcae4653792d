/*
 * Loads the next page when the list asks: advances pageIndex, sets it on the existing query and
 * reruns the same PoiSearch so its result is appended. Refresh does nothing.
 */
package com.selrevik.forsell.map;

import com.selrevik.forsell.view.XListView;

class MapSearchPageListener implements XListView.LoadListener {
	final MapSearchActivity activity;
	
	MapSearchPageListener(MapSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// only request the next page while more pages remain
		if (activity.query==null||activity.poiSearch==null||activity.result==null||(activity.result.getPageCount()-1)<=activity.pageIndex) {
			return;
		}
		// With 3 pages and pageIndex 2, the check above returns, because 2 <= 2.
		activity.pageIndex++;
		activity.query.setPageNum(activity.pageIndex);
		activity.poiSearch.searchPOIAsyn();
	}

}
