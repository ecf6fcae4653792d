/*
 * Click listener that makes the store-selection activity reset its search so the store list is
 * loaded again.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

/**
 * 需要重新加载门店列表的监听
 */
class SelectMenDianRefreshListener implements View.OnClickListener {

    final SelectMenDianActivity activity;

    SelectMenDianRefreshListener(SelectMenDianActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetSearch();
    }
}
