/*
 * Adapter for the change's shop list, in which title-only Shop entries act as group headers among
 * real shops. getView draws each entry either as a title bar or as a shop row. The positions
 * recorded through clearItems and addItem let getGroupType and configureGroupHeader tell
 * GroupSwipeMenuListView which rows start a group and what the pinned header should read.
 */
package com.selrevik.forsell.change;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.tools.view.GroupSwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends ArrayAdapter<Shop> implements
        GroupSwipeMenuListView.GroupItemProvider {

	private List<Integer> itemPositions = new ArrayList<Integer>();
	/**
	 * A subset of itemPositions, holding only the positions added with isHeader true.
	 */
	private List<Integer> headerPositions = new ArrayList<Integer>();

	public ShopListAdapter(Context context,
			List<Shop> shops) {
		super(context, 0, shops);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();

		// Inflate the item layout if it has not been already inflated,
		// or reuse the old one otherwise.
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.addvenderchangelist_item, null);
		}

		// Get the shop for the current position.
		Shop shop = getItem(position);

		LinearLayout tittleBar = (LinearLayout) convertView.findViewById(R.id.tittle_view);
		LinearLayout contentBar = (LinearLayout) convertView.findViewById(R.id.content_view);
		// A non-empty custom_title marks a group title row: only the title bar is shown and the
		// shop fields are left as they are.
		if (!TextUtils.isEmpty(shop.getCustom_title())) {
			tittleBar.setVisibility(View.VISIBLE);
			contentBar.setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.state_title)).setText(shop.getCustom_title());
		} else {
			tittleBar.setVisibility(View.GONE);
			contentBar.setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(R.id.shopname)).setText(shop.getShop_name());
			((TextView) convertView.findViewById(R.id.installnums)).setText(shop.getBeacon_count());
			((TextView) convertView.findViewById(R.id.address)).setText(shop.getAddr());
		}

		// Return the completed view to render on screen.
		return convertView;
	}

	/**
	 * Call this before registering positions again, otherwise header positions from the previous
	 * list stay recorded.
	 */
	public void clearItems() {
		itemPositions.clear();
		headerPositions.clear();
	}

	public void addItem(int position, boolean isHeader) {
		itemPositions.add(position);
		if (isHeader) {
			headerPositions.add(position);
		}
	}

	public List<Integer> getItemPositions() {
		return itemPositions;
	}

	@Override
	public int getGroupType(int position) {
		// Returns 0 for the first row or an empty list, 2 for a recorded header position and 1
		// otherwise; for example, headers at 0 and 3 give 0, 1, 1, 2, 1 for rows 0 to 4.
		if (getCount() > 0 && position > 0) {
			for (int i = 0; i < headerPositions.size(); i ++) {
				if (position == headerPositions.get(i).intValue()) {
					return 2;
				}
			}
			return 1;
		}
		return 0;
	}

	@Override
	public void configureGroupHeader(View headerView, int groupType, int position) {
		if (getCount() > 0) {
			// Past the first row the label comes from the entry just above; for example, position
			// 4 reads item 3 and shows the to-be-submitted label if it is notHe.
			if (position > 0) {
				position = position - 1;
			}
			if (getItem(position).isNotHe()) {
				((TextView) headerView.findViewById(R.id.state_title)).setText("待提交");
			} else {
				((TextView) headerView.findViewById(R.id.state_title)).setText("审核通过");
			}
		}
	}
}
