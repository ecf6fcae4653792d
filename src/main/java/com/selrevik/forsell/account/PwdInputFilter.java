/*
 * Input filter for the login password field that drops any inserted text in which JsonUtils finds
 * an illegal character.
 */
package com.selrevik.forsell.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.ClearEditText;

class PwdInputFilter
    implements InputFilter
{

    final LoginActivity activity;
    private final ClearEditText pwdEdit;

    PwdInputFilter(LoginActivity activity, ClearEditText pwdEdit)
    {
        super();
        this.activity = activity;
        this.pwdEdit = pwdEdit;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // The whole source is tested, so one illegal character rejects the entire paste; accepted
        // text is returned unchanged.
        if (JsonUtils.containsIllegalChar(source.toString()))
        {
            // The caret goes back to dstart, where the rejected text would have started.
            pwdEdit.setSelection(dstart);
            source = "";
        }
        return source;
    }
}
