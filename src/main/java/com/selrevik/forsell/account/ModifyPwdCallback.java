/*
 * Processes the change-password reply for ModifyPwdActivity after closing the progress dialog. A
 * reply with code "0" broadcasts the account-status-changed action, shows a toast, opens
 * LoginActivity and finishes the screen. Any other reply, null included, only reloads the
 * modify_pwd verification image for the stored session id and leaves the typed fields as they are.
 */
package com.selrevik.forsell.account;

import network.ResponseCallback;

import android.content.Intent;

import com.selrevik.forsell.dataservice.response.AccountModifyPwResponse;
import com.selrevik.forsell.utils.AppConfig;

/**
 * Handles modify password response.
 */
class ModifyPwdCallback extends ResponseCallback<AccountModifyPwResponse> {

    final ModifyPwdActivity activity;

    ModifyPwdCallback(final ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final AccountModifyPwResponse response) {
        activity.dismissProgressDialog();
        if (response != null && "0".equals(response.getCode())) {
            // ResetPwdCallback and the logout listener broadcast the same action string, so
            // receivers see one event for all three paths.
            Intent intent = new Intent("com.selrevik.forsell.broadcast_accountstatuschanged");
            activity.sendBroadcast(intent);
            activity.showToast("密码修改成功,请重新登录");
            activity.startActivity(new Intent(activity.context, LoginActivity.class));
            activity.finish();
        } else {
            activity.verifyImage.loadImage(AppConfig.serverUrl
                    + "api/checkcode/get?type=modify_pwd&sessionid="
                    + activity.prefs.getString("prefs_str_sessionid", ""));
        }
    }
}
