/*
 * Opens the store detail screen for a tapped shop in the activity's list, passing the shop as a
 * Parcelable "shop" extra.
 */
package com.selrevik.forsell.changerecord;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.stores.StoreDetailActivity;

class StoreItemClickListener implements AdapterView.OnItemClickListener {

	final ChangeShopDetialActivity activity;

	StoreItemClickListener(ChangeShopDetialActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Subtracting the header count turns list positions into shop indexes. For example, with
		// one header, position 3 maps to shop 2. A tap on a header gives a negative index, and a
		// tap past the last shop fails the size check, so neither opens anything.
		if ((position - activity.listView.getHeaderViewsCount()) >= 0)
		{
			int realPostion = position - activity.listView.getHeaderViewsCount();
			if (realPostion < activity.shops.size())
			{
				Intent intent = new Intent(activity.context, StoreDetailActivity.class);
				intent.putExtra("shop", (Parcelable) activity.shops.get(realPostion));
				activity.startActivity(intent);
			}

		}

	}

}
