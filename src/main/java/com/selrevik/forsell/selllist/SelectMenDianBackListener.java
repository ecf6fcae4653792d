/*
 * Closes the store-selection activity when the back control is clicked.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

/**
 * 点击返回
 */
class SelectMenDianBackListener implements View.OnClickListener {
    final SelectMenDianActivity activity;

    SelectMenDianBackListener(SelectMenDianActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
