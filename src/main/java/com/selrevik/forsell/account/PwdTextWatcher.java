/*
 * Text watcher for the login password field. On each change it copies the full text into
 * LoginActivity.password and calls updateLoginButton; the other two callbacks are empty.
 */
package com.selrevik.forsell.account;

import android.text.Editable;
import android.text.TextWatcher;

class PwdTextWatcher
    implements TextWatcher
{

    final LoginActivity activity;

    PwdTextWatcher(LoginActivity activity)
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
        activity.password = s.toString();
        activity.updateLoginButton();
    }
}
