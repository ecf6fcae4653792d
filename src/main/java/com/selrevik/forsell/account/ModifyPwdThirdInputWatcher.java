/*
 * Copies the third password-change field into ModifyPwdActivity.confirmPwd on every edit and asks
 * the activity to recheck its commit button. The before and after hooks do nothing.
 */
package com.selrevik.forsell.account;

import android.text.Editable;
import android.text.TextWatcher;

class ModifyPwdThirdInputWatcher implements TextWatcher {

    final ModifyPwdActivity activity;

    ModifyPwdThirdInputWatcher(final ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The value is replaced with the whole current text on each change, so clearing the box
        // stores an empty string.
        activity.confirmPwd = s.toString();
        activity.updateCommitButton();
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
