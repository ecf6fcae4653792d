package com.selrevik.forsell.contract;

import com.selrevik.forsell.view.datepick.DatePickListener;

/**
 * Writes the picked start date as text. Cancelling leaves the field as it was.
 */
class CreateContractStartDatePickListener implements DatePickListener {
	final CreatContractActivity activity;

	CreateContractStartDatePickListener(CreatContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String newDate) {
		activity.effectiveTime.setText(newDate);
	}

	@Override
	public void onCancel() {

	}
}
