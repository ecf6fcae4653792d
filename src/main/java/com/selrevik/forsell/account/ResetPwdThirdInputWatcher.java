/*
 * Copies the third reset field into ResetPwdActivity.phoneCode on every edit and asks the activity
 * to recheck its reset button. The before and after hooks do nothing.
 */
package com.selrevik.forsell.account;

import android.text.Editable;
import android.text.TextWatcher;

class ResetPwdThirdInputWatcher implements TextWatcher {

    final ResetPwdActivity activity;

    ResetPwdThirdInputWatcher(final ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The whole current text is stored, so clearing the box leaves an empty string.
        activity.phoneCode = s.toString();
        activity.updateResetButton();
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
