/*
 * Keeps the number shown in countText equal to the length of reasonEdit after every text change on
 * the change-reason screen.
 */
package com.selrevik.forsell.change;

import android.text.Editable;
import android.text.TextWatcher;

class ReasonCounterWatcher implements TextWatcher {
    final ChangeResonActivity activity;

    ReasonCounterWatcher(final ChangeResonActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The length is read from reasonEdit rather than from s, so it shows that field's length
        // whichever field the watcher is attached to.
        @SuppressWarnings("all") final int len = activity.reasonEdit.length();
        activity.countText.setText(String.valueOf(len));

    }

    public void afterTextChanged(final Editable s) {
    }
}
