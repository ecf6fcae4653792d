/*
 * Logs out from the user center by broadcasting the account-status-changed action, the same one
 * the password callbacks send. It then finishes UserCenterActivity.
 */
package com.selrevik.forsell.account;

import android.content.Intent;
import android.view.View;

class UserCenterLogoutClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterLogoutClickListener(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent("com.selrevik.forsell.broadcast_accountstatuschanged");
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
