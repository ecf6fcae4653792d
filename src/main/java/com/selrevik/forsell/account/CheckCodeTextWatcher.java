package com.selrevik.forsell.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the check-code field into the activity and refreshes the login button.
 */
class CheckCodeTextWatcher
    implements TextWatcher
{

    final LoginActivity activity;

    CheckCodeTextWatcher(LoginActivity loginactivity)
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
        // The check code is never restored, so login stays disabled until the user types it.
        activity.checkCode = charsequence.toString();
        activity.updateLoginButton();
    }
}
