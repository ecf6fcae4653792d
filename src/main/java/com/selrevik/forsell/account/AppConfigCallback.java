/*
 * Ends the chain that LoginUpgradeCallback starts by reaching the login screen through that
 * callback. When the config reply arrives it logs a message and marks the exit hint as shown. Only
 * for a reply with code "0" does it load the login verification image for the stored session id.
 */
package com.selrevik.forsell.account;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.utils.AppConfig;

/**
 * Handles app config response requested after the login response.
 */
class AppConfigCallback extends ResponseCallback<AppConfigResponse> {

    final LoginUpgradeCallback loginCallback;

    AppConfigCallback(final LoginUpgradeCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResponse(final AppConfigResponse response) {
        AppConfig.logMessage("sampleuser", "appconfig finish");
        // This is set before the code check, so the flag is raised even when the reply is null or
        // failed.
        loginCallback.activity.exitHintShown = true;
        if (response == null || !"0".equals(response.getCode())) {
            return;
        }

        loginCallback.activity.verifyImage.loadImage(AppConfig.serverUrl
                + "api/checkcode/get?type=user_login&sessionid="
                + loginCallback.activity.prefs.getString("prefs_str_sessionid", ""));
    }
}
