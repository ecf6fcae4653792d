/*
 * Opens the action for a shop tapped in the main store list of the store-selection activity.
 */
package com.selrevik.forsell.selllist;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Shop;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final SelectMenDianActivity activity;

    ShopItemClickListener(SelectMenDianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // One header row is skipped, so list position 1 maps to item 0 of the main adapter.
        Shop s = (Shop) activity.adapter.items.get(position - 1);
        activity.openShopAction(s);
    }
}
