/*
 * Handles the login-time version reply. It first sends an app config request, whose
 * AppConfigCallback later loads the verification image. For upgrade values "1" or "2" it then
 * shows a ConfirmDialog whose confirm button starts the APK download. Value "1" also gets a later
 * button. Value "2" gets none, and its dismiss listener finishes the login screen.
 */
package com.selrevik.forsell.account;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.request.AppConfigRequest;
import com.selrevik.forsell.dataservice.response.AppLoginResponse;
import com.selrevik.forsell.view.ConfirmDialog;

/**
 * Handles upgrade detection from login response.
 */
class LoginUpgradeCallback extends ResponseCallback<AppLoginResponse> {

    final LoginActivity activity;

    LoginUpgradeCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final AppLoginResponse response) {
        // Fetch app config
        new AppConfigRequest(activity.context).doRequest(new AppConfigCallback(this));

        // The config request is sent before this check, so a null reply still triggers the config
        // fetch.
        if (response == null) {
            return;
        }

        final String upgrade = response.getUpgrade();
        final String upgradeAddress = response.getUpgrade_address();
        final String upgradeNote = response.getUpgrade_note();

        if ("1".equals(upgrade) || "2".equals(upgrade)) {
            final ConfirmDialog dialog = new ConfirmDialog(activity.context);
            dialog.build();
            dialog.setTitle("发现新版本");
            // A null note is shown as an empty message rather than being passed on as null.
            dialog.setMessage(upgradeNote == null ? "" : upgradeNote, 3);
            dialog.setPositiveButton("立即升级", new UpgradeDownloadClickListener(this, upgradeAddress, dialog));
            if ("1".equals(upgrade)) {
                dialog.showNegativeButton();
                dialog.setNegativeButton("稍后再说", new UpgradeLaterClickListener(this, dialog));
            }
            // The listener receives the raw upgrade value and acts only on "2".
            dialog.setOnDismissListener(new UpgradeDismissListener(this, upgrade));
            dialog.show();
        }
    }
}
