/*
 * Broadcast receiver that finishes the merchant-selection activity on any broadcast it receives;
 * the intent's content is not read.
 */
package com.selrevik.forsell.selllist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接受关闭广播
 */
class SelectShangHuCloseReceiver extends BroadcastReceiver {

    final SelectShangHuActivity activity;

    SelectShangHuCloseReceiver(SelectShangHuActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
