/*
 * Searches points of interest by keyword within a city taken from the launching intent and shows
 * them in a paged list. The user picks one, and it goes back to the caller as the activity result.
 * search() builds a 30-per-page query for page 0 and starts an asynchronous search. onPoiSearched
 * replaces or appends results in poiItems, which the adapter wraps, and enables further loading
 * while pages remain. MapSearchPageListener, MapSearchItemClickListener and SearchButtonListener
 * share query, poiSearch, result, pageIndex, poiItems and listView through package access.
 */
package com.selrevik.forsell.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.view.ClearEditText;
import com.selrevik.forsell.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity implements
		PoiSearch.OnPoiSearchListener {
	private String city;
	XListView listView;
	private PoiResultAdapter adapter;
	/**
	 * The adapter wraps this same list, so clearing or adding here and then calling
	 * notifyDataSetChanged redraws the rows. The click listener indexes into it directly.
	 */
	List<PoiItem> poiItems = new ArrayList<PoiItem>();
	ClearEditText searchEdit;

	PoiSearch.Query query;// Poi查询条件类
	PoiSearch poiSearch;// POI搜索
	PoiResult result;
	/**
	 * Zero-based page of the most recent request; 0 means the next result replaces the list
	 * instead of appending.
	 */
	int pageIndex = 0;
	
	private TextView searchButton;
	private ImageView backButton;
	private TextView locationButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		city = getIntent().getStringExtra("city");
		// A missing or empty "city" extra becomes "", so the query's area argument is never null.
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		setContentView(R.layout.activity_searchmap);
		hideTopBar();
		
		locationButton = (TextView) findViewById(R.id.btn_location);
		locationButton.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.listview);
		searchEdit = (ClearEditText) findViewById(R.id.search_key);
		// Paging stays off until a result reports another page.
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		listView.setPullRefreshEnable(false);
		adapter = new PoiResultAdapter();
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		listView.setXListViewListener(new MapSearchPageListener(this));
		listView.setOnItemClickListener(new MapSearchItemClickListener(this));// 查看详情
		searchButton = (TextView) findViewById(R.id.searchtv);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(new SearchButtonListener(this));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.btn_location) {
			// Result code 121 without an "item" extra asks the map to locate again.
			setResult(BeaconMapActivity.REQUEST_PICK_POI, new Intent());
			finish();
		}
	}

	// 获取Poi搜索的点列表展示
	protected void search(String keyword) {
		showProgressDialog("");
		// Resetting to 0 makes onPoiSearched clear the previous keyword's results.
		pageIndex = 0;
		query = new PoiSearch.Query(keyword,
				"", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
		query.setPageSize(30);// 设置每页最多返回多少条poiitem
		query.setPageNum(pageIndex);// 设置查第一页

		// The PoiSearch and query are kept so MapSearchPageListener can change the page number and
		// rerun the same search.
		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItem, int rCode) {
	}

	@Override
	public void onPoiSearched(final PoiResult result, int rCode) {
		// The dialog and load-more indicator are stopped before any code check, so they end
		// whatever the outcome.
		dismissProgressDialog();
		listView.stopLoadMore();
		// Only code 0 reads results. Code 32 shows a key-check failure, and every other code, 27
		// included, shows the same network-failure toast.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// Results for a query that no longer equals the current one are dropped. An
				// example is a late response from an earlier keyword arriving after a new search
				// has started.
				if (result.getQuery().equals(query)) {
					this.result = result;
					List<PoiItem> poiItems = result.getPois();
					result.getSearchSuggestionCitys();
				
					// Page 0 replaces the list; later pages append to it.
					if (pageIndex == 0) {
						this.poiItems.clear();
					}
					if (poiItems!=null&&poiItems.size()>0) {
						this.poiItems.addAll(poiItems);
					}
					// The toast depends on the whole list, so an empty later page after earlier
					// results stays silent.
					if (this.poiItems.size()==0) {
						showToast("没有搜索到相关信息");
					}
					// With a page count of 3, loading stays enabled after pages 0 and 1 and turns
					// off after page 2.
					adapter.notifyDataSetChanged();
					// The list's auto-load asks for the next page only while one remains.
					listView.setPullLoadEnable(pageIndex < result.getPageCount() - 1);
				}
			} else {
				// A success code with a null result or query shows the empty toast and leaves the
				// list untouched.
				showToast("没有搜索到相关信息");
			}
		} else if (rCode == 27) {
			showToast("网络连接失败，请稍后重试");
		} else if (rCode == 32) {
			showToast("key验证失败");
		} else {
			showToast("网络连接失败，请稍后重试");
		}
	}
	
	 /**
	  * Adapter over poiItems whose rows show only each item's title.
	  */
	 class PoiResultAdapter extends ArrayAdapter<PoiItem> {

		public PoiResultAdapter() {
			super(MapSearchActivity.this, 0, poiItems);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Activity activity = (Activity) getContext();
			// Recycled rows are reused; a layout is inflated only when none is supplied.
			if(convertView==null){
				convertView = activity.getLayoutInflater().inflate(R.layout.searchmap_item, null);
			}
			PoiItem item = getItem(position);
			TextView nameTv = (TextView) convertView.findViewById(R.id.name);
			nameTv.setText(item.getTitle());
			
			return convertView;
		} 
		
	}
}
