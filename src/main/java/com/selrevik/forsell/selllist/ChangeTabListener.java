/*
 * Sends the same tab-change broadcast with index 1 as ChangeTabFinishListener but leaves
 * SellListActivity open; any tab switch happens wherever that broadcast is received.
 */
package com.selrevik.forsell.selllist;

import android.content.Intent;
import android.view.View;

class ChangeTabListener implements View.OnClickListener {
    final SellListActivity activity;

    ChangeTabListener(SellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent start = new Intent("com.selrevik.forsell.broadcast_changetab");
        start.putExtra("index", 1);
        activity.sendBroadcast(start);
    }
}
