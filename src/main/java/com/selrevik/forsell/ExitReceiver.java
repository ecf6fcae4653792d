/*
 * Broadcast receiver that finishes the tab activity whenever it receives an intent; it reads
 * neither the action nor the extras.
 */
package com.selrevik.forsell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {
    final TabMainActivity tabActivity;

    ExitReceiver(TabMainActivity tabMainActivity)
    {
        super();
        tabActivity = tabMainActivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        tabActivity.finish();
    }
}
