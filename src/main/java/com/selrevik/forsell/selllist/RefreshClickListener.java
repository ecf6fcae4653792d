/*
 * Click handler that calls the activity's showDeleteMode, whichever view was clicked.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final OperateJobActivity activity;

    RefreshClickListener(OperateJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteMode();
    }
}
