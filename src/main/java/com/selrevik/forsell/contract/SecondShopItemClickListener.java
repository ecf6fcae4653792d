/*
 * Toggles the selection of a shop in SelectVendorActivity's search results when its row is tapped,
 * then refreshes the search adapter.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.selrevik.forsell.dataservice.entity.Shop;

class SecondShopItemClickListener implements OnItemClickListener {

    final SelectVendorActivity activity;
	SecondShopItemClickListener(SelectVendorActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // Header views are counted in position and subtracted, so a tap on a header gives a
        // negative index and is ignored. Example: with one header, position 1 maps to searchShops
        // index 0.
        if (position - activity.searchListView.getHeaderViewsCount() >= 0) {
        	int p = position - activity.searchListView.getHeaderViewsCount();
        	// Positions past the end of searchShops, such as a footer row, are ignored.
        	if(p<activity.searchShops.size()){
                Shop shop = activity.searchShops.get(p);
                shop.setSelect(!shop.isSelect());
                activity.searchAdapter.notifyDataSetChanged();
            }
            
        }
	}

}
