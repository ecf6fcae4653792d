/*
 * Text watcher for the login verification-code field. On each change it stores the whole text in
 * LoginActivity.checkCode and calls updateLoginButton, so the button follows the current input;
 * the other two callbacks are empty.
 */
package com.selrevik.forsell.account;

import android.text.Editable;
import android.text.TextWatcher;

class CheckCodeTextWatcher
    implements TextWatcher
{

    final LoginActivity activity;

    CheckCodeTextWatcher(LoginActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void afterTextChanged(Editable s)
    {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        activity.checkCode = s.toString();
        activity.updateLoginButton();
    }
}
