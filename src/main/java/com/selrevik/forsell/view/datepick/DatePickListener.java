package com.selrevik.forsell.view.datepick;

/**
 * Told the picked date as "yyyy-MM-dd", or that the picker was cancelled.
 */
public interface DatePickListener {

	/**
	 * Always a zero-padded yyyy-MM-dd with ASCII digits.
	 */
	void onDateSelected(String date);

	void onCancel();

}
