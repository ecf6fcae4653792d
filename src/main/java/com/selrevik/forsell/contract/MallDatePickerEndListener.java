/*
 * Writes the date chosen in the end-date picker into the expiration field of
 * CreatMallcontractActivity. Cancelling leaves the field's text unchanged.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.view.datepick.DatePickListener;

class MallDatePickerEndListener implements DatePickListener {

    final CreatMallcontractActivity activity;

    MallDatePickerEndListener(CreatMallcontractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        activity.expirationTimeView.setText(date);
    }

    @Override
    public void onCancel() {

    }
}
