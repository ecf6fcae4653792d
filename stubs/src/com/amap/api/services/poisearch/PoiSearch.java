// Stands in for AMap's POI keyword search (an outside server): answered from the POI file, by keyword within a city, page by page.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiFile;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		final String query;
		final String city;
		int pageSize = 20;
		int pageNum = 0;

		/** The category is not kept: the POI file has none. An empty city searches all cities. */
		public Query(String query, String ctgr, String city) {
			this.query = query;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/** Zero-based. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/** Searches the query's current page now and reports later on the main thread: 0 with the result, or 27 (no connection) when the file can't be read. */
	public void searchPOIAsyn() {
		PoiResult result = null;
		int rCode = 0;
		try {
			// The file is read on the calling thread, unlike the AMap SDK, whose asynchronous
			// search works off it and only calls back on the main thread.
			result = search();
		} catch (IOException e) {
			rCode = 27;
		}
		final PoiResult r = result;
		final int code = rCode;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPoiSearched(r, code);
			}
		});
	}

	/** Entries whose name or address holds the keyword, in file order. */
	private PoiResult search() throws IOException {
		List<PoiItem> hits = new ArrayList<PoiItem>();
		List<String> otherCitys = new ArrayList<String>();
		for (PoiFile p : PoiFile.read()) {
			if (!p.name.contains(query.query) && !p.address.contains(query.query)) {
				continue;
			}
			if (query.city.isEmpty() || query.city.equals(p.city)) {
				hits.add(new PoiItem(new LatLonPoint(p.lat, p.lon), p.name));
			} else if (!otherCitys.contains(p.city)) {
				otherCitys.add(p.city);
			}
		}
		int from = Math.min(query.pageNum * query.pageSize, hits.size());
		int to = Math.min(from + query.pageSize, hits.size());
		int pageCount = (hits.size() + query.pageSize - 1) / query.pageSize;
		return new PoiResult(query, new ArrayList<PoiItem>(hits.subList(from, to)), pageCount, otherCitys);
	}
}
