/*
 * Closes the progress dialog after a send-phone-code reply. Only for code "0" does it start the
 * activity's countdown timer, so failed or null replies start nothing.
 */
package com.selrevik.forsell.account;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.SendPhoneCodeResponse;

/**
 * Handles send phone code response.
 */
class SendPhoneCodeCallback extends ResponseCallback<SendPhoneCodeResponse> {

    final ResetPwdActivity activity;

    SendPhoneCodeCallback(final ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final SendPhoneCodeResponse response) {
        activity.dismissProgressDialog();
        if (response != null && "0".equals(response.getCode())) {
            // The timer belongs to ResetPwdActivity and is not created here.
            activity.countDownTimer.start();
        }
    }
}
