/*
 * Opens the action for a shop tapped in the store-selection activity's search list.
 */
package com.selrevik.forsell.selllist;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Shop;

class SecondShopItemClickListener implements AdapterView.OnItemClickListener {

    final SelectMenDianActivity activity;

    SecondShopItemClickListener(SelectMenDianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position - 1 skips one header row, so tapping list position 1 reads searchAdapter item
        // 0.
        Shop s = (Shop) activity.searchAdapter.items.get(position - 1);
        activity.openShopAction(s);
    }
}
