/*
 * Handles the reset-password reply for ResetPwdActivity. The progress dialog is closed in every
 * case. Only a reply with code "0" broadcasts the account-status-changed action, shows a toast and
 * finishes the screen. A failed or null reply leaves the screen open and does nothing more.
 */
package com.selrevik.forsell.account;

import network.ResponseCallback;

import android.content.Intent;

import com.selrevik.forsell.dataservice.response.AccountResetResponse;

/**
 * Handles reset password response.
 */
class ResetPwdCallback extends ResponseCallback<AccountResetResponse> {

    final ResetPwdActivity activity;

    ResetPwdCallback(final ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final AccountResetResponse response) {
        activity.dismissProgressDialog();
        if (response != null && "0".equals(response.getCode())) {
            // This is the same broadcast that password change and logout send.
            Intent intent = new Intent("com.selrevik.forsell.broadcast_accountstatuschanged");
            activity.sendBroadcast(intent);
            activity.showToast("重置密码成功,请重新登录");
            // Finishing returns to the login screen that opened this one.
            activity.finish();
        }
    }
}
