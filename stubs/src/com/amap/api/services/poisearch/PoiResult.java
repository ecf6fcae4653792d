// Stands in for AMap's search SDK POI search result: one page of entries.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
	private final PoiSearch.Query query;
	private final ArrayList<PoiItem> pois;
	private final int pageCount;
	private final List<String> suggestionCitys;

	PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois, int pageCount, List<String> suggestionCitys) {
		this.query = query;
		this.pois = pois;
		this.pageCount = pageCount;
		this.suggestionCitys = suggestionCitys;
	}

	public PoiSearch.Query getQuery() {
		return query;
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}

	public int getPageCount() {
		return pageCount;
	}

	/** Other cities that have entries for the keyword, by name (the real SDK wraps each in a SuggestionCity). */
	public List<String> getSearchSuggestionCitys() {
		return suggestionCitys;
	}
}
