/*
 * Timer task that sets the tab activity's back-press counter to zero when its scheduled delay
 * ends.
 */
package com.selrevik.forsell;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final TabMainActivity tabActivity;

    ResetFlagTask(TabMainActivity tabMainActivity)
    {
        super();
        tabActivity = tabMainActivity;
    }

    public void run()
    {
        tabActivity.backPressCount = 0;
    }
}
