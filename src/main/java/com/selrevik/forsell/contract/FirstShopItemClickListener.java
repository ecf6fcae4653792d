/*
 * Toggles the selection of a shop in SelectVendorActivity's nearby list when its row is tapped,
 * then refreshes the nearby adapter so the change shows.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.selrevik.forsell.dataservice.entity.Shop;

class FirstShopItemClickListener implements OnItemClickListener {

    final SelectVendorActivity activity;
	FirstShopItemClickListener(SelectVendorActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position includes the list's header views, so their count is subtracted, and a tap on a
		// header gives a negative index that is ignored. Example: with one header, position 3 maps
		// to shops index 2.
		if (position - activity.listView.getHeaderViewsCount() >= 0) {
			int p = position - activity.listView.getHeaderViewsCount();
			// Positions past the end of shops, such as a footer row, are also ignored.
			if(p<activity.shops.size()){
                Shop shop = activity.shops.get(p);
                shop.setSelect(!shop.isSelect());
                activity.nearbyAdapter.notifyDataSetChanged();
            }
	    }
	}

}
