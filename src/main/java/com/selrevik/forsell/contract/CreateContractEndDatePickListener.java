/*
 * Writes the date string chosen in the picker, exactly as the picker supplies it, into
 * expirationTime; cancelling leaves the field unchanged.
 */
package com.selrevik.forsell.contract;

import com.selrevik.forsell.view.datepick.DatePickListener;

class CreateContractEndDatePickListener implements DatePickListener {
	final CreatContractActivity activity;

	CreateContractEndDatePickListener(CreatContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String newDate) {
		activity.expirationTime.setText(newDate);
	}

	@Override
	public void onCancel() {

	}
}
