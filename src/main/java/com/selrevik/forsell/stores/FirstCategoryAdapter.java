/*
 * Adapter for the first-level category list that shows each category's v text and highlights one
 * selected row. The selection starts from the constructor's defaultIndex and later comes from
 * setSelectedIndex, which redraws every row.
 */
package com.selrevik.forsell.stores;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Category;

import java.util.List;

public class FirstCategoryAdapter extends BaseAdapter {
	private List<Category> categories;
	private Context context;
	private int selectedIndex;
	private LayoutInflater inflater;

	/**
	 * Any int is accepted; an index that matches no row leaves every row unhighlighted. Notifying
	 * the list makes the visible rows rebind with the new highlight.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		this.notifyDataSetChanged();
	}

	public FirstCategoryAdapter(List<Category> categories, int defaultIndex,
			Context context) {
		this.categories = categories;
		this.context = context;
		this.selectedIndex = defaultIndex;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled through convertView, so getView must reset every state it sets,
			// and both branches below do.
			convertView = inflater.inflate(R.layout.list_catgray_first_item,
					null);
		}
		TextView tvText = (TextView) convertView
				.findViewById(R.id.text_first_catgray);
		View tvDiv = convertView
				.findViewById(R.id.text_first_catgray_divider);
		tvText.setText(categories.get(position).getV());
		// The selected row is white with its divider hidden; the others get the opaque fill
		// 0xfff5f5f9 and a visible divider.
		if (position == this.selectedIndex) {
			convertView.setBackgroundColor(Color.WHITE);
			tvDiv.setVisibility(View.GONE);
		} else {
			convertView.setBackgroundColor(0xfff5f5f9);
			tvDiv.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
