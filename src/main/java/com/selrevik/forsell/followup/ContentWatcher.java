/*
 * Keeps the character counter on the add screen current: after each edit of the content field it
 * calls updateCount. The other two TextWatcher callbacks do nothing.
 */
package com.selrevik.forsell.followup;

import android.text.Editable;
import android.text.TextWatcher;

class ContentWatcher implements TextWatcher{
    final AddFollowupActivity activity;

    ContentWatcher(AddFollowupActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void afterTextChanged(Editable s) {
        activity.updateCount();
    }
}
