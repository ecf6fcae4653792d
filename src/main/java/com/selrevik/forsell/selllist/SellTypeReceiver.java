/*
 * Stores the broadcast's "type" extra in pendingResumeType, or -1 when the extra is absent;
 * nothing reloads here.
 */
package com.selrevik.forsell.selllist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrevik.forsell.utils.AppConfig;

class SellTypeReceiver extends BroadcastReceiver {
    final SellListActivity activity;

    SellTypeReceiver(SellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra("type", -1);
        // The value is only recorded on the activity and acted on nowhere in this receiver.
        activity.pendingResumeType = type;
        AppConfig.logMessage("zx", "onRecevier" + activity.pendingResumeType);
    }
}
