/*
 * On click, sends the com.selrevik.forsell.broadcast_changetab broadcast with index 1 and then
 * finishes SelectShangHuActivity; unlike ChangeTabListener, it does not leave the screen open.
 */
package com.selrevik.forsell.selllist;

import android.content.Intent;
import android.view.View;

class ChangeTabFinishListener implements View.OnClickListener {
    final SelectShangHuActivity activity;

    ChangeTabFinishListener(SelectShangHuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent start = new Intent("com.selrevik.forsell.broadcast_changetab");
        start.putExtra("index", 1);
        activity.sendBroadcast(start);
        activity.finish();
    }
}
