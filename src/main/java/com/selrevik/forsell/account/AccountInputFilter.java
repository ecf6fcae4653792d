/*
 * Input filter for the login account field that rejects a whole inserted chunk when JsonUtils
 * reports an illegal character in it.
 */
package com.selrevik.forsell.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.ClearEditText;

class AccountInputFilter
    implements InputFilter
{
    final LoginActivity activity;
    private final ClearEditText accountEdit;

    AccountInputFilter(LoginActivity activity, ClearEditText accountEdit)
    {
        super();
        this.activity = activity;
        this.accountEdit = accountEdit;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // The check covers the full source string, so pasting "ab" plus one illegal character
        // drops all three characters, not just the bad one.
        if (JsonUtils.containsIllegalChar(source.toString()))
        {
            // The caret moves to dstart, which is where the rejected text would have started.
            accountEdit.setSelection(dstart);
            source = "";
        }
        return source;
    }
}
