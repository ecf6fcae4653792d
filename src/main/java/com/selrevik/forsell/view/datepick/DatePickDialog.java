package com.selrevik.forsell.view.datepick;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker that starts on the given "yyyy-MM-dd" date (today when it is empty or not a date)
 * and hands the chosen date to its listener in the same form.
 */
public class DatePickDialog extends DatePickerDialog {

	private static final String FORMAT = "yyyy-MM-dd";

	public DatePickDialog(Context context, CharSequence initial, DatePickListener listener) {
		this(context, listener, toCalendar(initial));
	}

	/**
	 * AddFollowup passes mode 2; the first commit gives no other mode, so it picks a date like the
	 * others.
	 */
	public DatePickDialog(Context context, CharSequence initial, DatePickListener listener, int mode) {
		this(context, initial, listener);
	}

	private DatePickDialog(Context context, DatePickListener listener, Calendar date) {
		super(context, new DateSetListener(listener), date.get(Calendar.YEAR),
				date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		// Only cancelling reports onCancel. Setting a date reports onDateSelected instead.
		setOnCancelListener(new CancelListener(listener));
	}

	private static Calendar toCalendar(CharSequence text) {
		Calendar calendar = Calendar.getInstance();
		try {
			// Null text becomes "null" and fails the parse, so the picker starts on today.
			// Locale.US keeps ASCII digits whatever the device locale.
			calendar.setTime(new SimpleDateFormat(FORMAT, Locale.US).parse(String.valueOf(text)));
		} catch (ParseException e) {
			// not a date: start on today
		}
		return calendar;
	}

	private static class DateSetListener implements OnDateSetListener {

		private final DatePickListener listener;

		DateSetListener(DatePickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			Calendar calendar = Calendar.getInstance();
			// month is zero-based both here and in Calendar. The time of day left in calendar is
			// dropped by the format.
			calendar.set(year, month, dayOfMonth);
			listener.onDateSelected(new SimpleDateFormat(FORMAT, Locale.US).format(calendar.getTime()));
		}
	}

	private static class CancelListener implements DialogInterface.OnCancelListener {

		private final DatePickListener listener;

		CancelListener(DatePickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			listener.onCancel();
		}
	}

}
