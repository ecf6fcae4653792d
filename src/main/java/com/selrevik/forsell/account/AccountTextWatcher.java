/*
 * Text watcher for the login account field. On every change it copies the full text into
 * LoginActivity.account and rechecks whether the login button may be enabled; the other two
 * callbacks do nothing.
 */
package com.selrevik.forsell.account;

import android.text.Editable;
import android.text.TextWatcher;

class AccountTextWatcher
    implements TextWatcher
{

    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity)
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
        activity.account = s.toString();
        activity.updateLoginButton();
    }
}
