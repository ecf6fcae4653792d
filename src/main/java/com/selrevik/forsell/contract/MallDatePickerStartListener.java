/*
 * Writes the date chosen in the start-date picker into the effective-time field of
 * CreatMallcontractActivity. A cancel keeps the previous text.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.view.datepick.DatePickListener;

class MallDatePickerStartListener implements DatePickListener {

    final CreatMallcontractActivity activity;

    MallDatePickerStartListener(CreatMallcontractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        activity.effectiveTimeView.setText(date);
    }

    @Override
    public void onCancel() {

    }
}
