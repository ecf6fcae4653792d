/*
 * Keeps the number shown in txtCount equal to the length of reasonEdit after every text change on
 * the device form.
 */
package com.selrevik.forsell.change;

import android.text.Editable;
import android.text.TextWatcher;

class DescriptionCounterWatcher implements TextWatcher {
    final AddDelDeviceActivity activity;

    DescriptionCounterWatcher(final AddDelDeviceActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The length is read from reasonEdit rather than from s, so it shows that field's length
        // whichever field the watcher is attached to.
        @SuppressWarnings("all") final int len = activity.reasonEdit.length();
        activity.txtCount.setText(String.valueOf(len));

    }

    public void afterTextChanged(final Editable s) {
    }
}
