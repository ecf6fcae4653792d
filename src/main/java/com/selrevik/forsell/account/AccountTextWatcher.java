package com.selrevik.forsell.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the account field into the activity and refreshes the login button.
 */
class AccountTextWatcher
    implements TextWatcher
{

    final LoginActivity activity;

    AccountTextWatcher(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        // Runs on every edit, so the field always holds the full current text.
        activity.account = charsequence.toString();
        activity.updateLoginButton();
    }
}
