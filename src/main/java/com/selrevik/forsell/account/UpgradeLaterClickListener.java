/*
 * Later button for an optional "1" upgrade. It only dismisses the dialog, so the login screen
 * stays open. The stored LoginUpgradeCallback is not read in the click.
 */
package com.selrevik.forsell.account;

import android.view.View;

class UpgradeLaterClickListener implements View.OnClickListener {
    final LoginUpgradeCallback loginCallback;
    private final com.selrevik.forsell.view.ConfirmDialog dialog;

    UpgradeLaterClickListener(final LoginUpgradeCallback loginCallback, final com.selrevik.forsell.view.ConfirmDialog dialog) {
        this.loginCallback = loginCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
