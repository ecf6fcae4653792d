/*
 * Click listener that closes the search activity when the back control is pressed.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

/**
 * 搜索返回
 */
class SearchSellListBackListener implements View.OnClickListener {

    final SearchSellListActivity activity;

    SearchSellListBackListener(SearchSellListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
