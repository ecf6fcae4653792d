/*
 * Fills one row per shop with its name, device count and address, reusing row views the list hands
 * back. ArrayAdapter works on the very list given here, so a caller that changes that list must
 * call notifyDataSetChanged for the rows to follow.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Shop;

import java.util.List;

/**
 * Rows of the shops attached to a contract: name, device count and address.
 */
public class ShopListAdapter extends ArrayAdapter<Shop> {

	public ShopListAdapter(Context context, List<Shop> shops) {
		super(context, 0, shops);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		// Inflates only when the list has no recycled row to reuse.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.addvenderlist_item, null);
		}
		Shop shop = getItem(position);
		((TextView) convertView.findViewById(R.id.shopname)).setText(shop.getShop_name());
		((TextView) convertView.findViewById(R.id.installnums)).setText(shop.getBeacon_count());
		((TextView) convertView.findViewById(R.id.address)).setText(shop.getAddr());
		return convertView;
	}
}
