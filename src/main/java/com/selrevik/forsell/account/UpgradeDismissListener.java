/*
 * Runs when the upgrade dialog closes. It finishes the login screen only for upgrade type "2", the
 * case LoginUpgradeCallback builds without a later button. Type "1" leaves the login screen open.
 */
package com.selrevik.forsell.account;

import android.content.DialogInterface;

class UpgradeDismissListener implements DialogInterface.OnDismissListener {
    final LoginUpgradeCallback loginCallback;
    private final String upgradeType;

    UpgradeDismissListener(final LoginUpgradeCallback loginCallback, final String upgradeType) {
        this.loginCallback = loginCallback;
        this.upgradeType = upgradeType;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if ("2".equals(upgradeType)) {
            loginCallback.activity.finish();
        }
    }
}
