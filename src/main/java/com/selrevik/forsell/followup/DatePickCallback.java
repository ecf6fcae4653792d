/*
 * Writes the date string chosen in DatePickDialog into the add screen's shoufeiTimeView, which the
 * completion tap later copies into the request. Cancelling changes nothing.
 */
package com.selrevik.forsell.followup;

import com.selrevik.forsell.view.datepick.DatePickListener;

class DatePickCallback implements DatePickListener {
    final AddFollowupActivity activity;

    DatePickCallback(AddFollowupActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDateSelected(String dateStr) {
        activity.shoufeiTimeView.setText(dateStr);
    }
    @Override
    public void onCancel() {}
}
