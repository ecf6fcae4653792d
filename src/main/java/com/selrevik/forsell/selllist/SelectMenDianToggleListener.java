package com.selrevik.forsell.selllist;

import android.view.View;

/**
 * 门店搜索按钮监听
 */
class SelectMenDianToggleListener implements View.OnClickListener {
    final SelectMenDianActivity activity;

    SelectMenDianToggleListener(SelectMenDianActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The main panel is hidden and the search panel shown.
        activity.showPanels(View.GONE, View.VISIBLE);
    }
}
