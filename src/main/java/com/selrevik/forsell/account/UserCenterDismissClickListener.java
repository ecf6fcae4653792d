/*
 * Closes a ConfirmDialog shown by UserCenterActivity and does nothing else. The stored activity
 * reference is not read in the click.
 */
package com.selrevik.forsell.account;

import android.view.View;

class UserCenterDismissClickListener implements View.OnClickListener {

    final UserCenterActivity activity;
    private final com.selrevik.forsell.view.ConfirmDialog dialog;

    UserCenterDismissClickListener(final UserCenterActivity activity, final com.selrevik.forsell.view.ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
