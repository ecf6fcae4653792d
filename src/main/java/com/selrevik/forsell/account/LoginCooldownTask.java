package com.selrevik.forsell.account;

import java.util.TimerTask;

/**
 * Resets the login screen's back press count.
 */
class LoginCooldownTask extends TimerTask {

    final LoginActivity activity;

    LoginCooldownTask(final LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the timer thread, not the UI thread, and only resets the count.
     */
    @Override
    public void run() {
        activity.backPressCount = 0;
    }
}
