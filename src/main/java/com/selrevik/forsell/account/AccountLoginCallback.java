/*
 * Handles the login request's reply for the LoginActivity it holds. The progress dialog is closed
 * first. A reply whose code is "0" opens TabMainActivity and finishes the login screen. Any other
 * reply, null included, reloads the user_login verification image for the stored session id and
 * clears the typed code.
 */
package com.selrevik.forsell.account;

import network.ResponseCallback;

import android.content.Intent;

import com.selrevik.forsell.TabMainActivity;
import com.selrevik.forsell.dataservice.response.AccountLoginResponse;
import com.selrevik.forsell.utils.AppConfig;

/**
 * Handles account login response.
 */
class AccountLoginCallback extends ResponseCallback<AccountLoginResponse> {

    final LoginActivity activity;

    AccountLoginCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final AccountLoginResponse response) {
        activity.dismissProgressDialog();
        if (response != null && "0".equals(response.getCode())) {
            activity.startActivity(new Intent(activity, TabMainActivity.class));
            activity.finish();
        } else {
            // The session id is read from prefs_str_sessionid at call time, and a missing key
            // gives an empty sessionid parameter.
            activity.verifyImage.loadImage(AppConfig.serverUrl
                    + "api/checkcode/get?type=user_login&sessionid="
                    + activity.prefs.getString("prefs_str_sessionid", ""));
            // Clearing the stored code and its field together keeps them in step with the newly
            // loaded image.
            activity.checkCode = null;
            activity.verifyCodeEdit.setText("");
        }
    }
}
