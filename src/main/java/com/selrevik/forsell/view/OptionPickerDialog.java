package com.selrevik.forsell.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

/**
 * A titled list of options, each shown by its "v". A tap sends the handler a message whose what
 * is the request code and whose data holds the option's "index", then closes the list.
 */
public class OptionPickerDialog {

	private final AlertDialog dialog;

	public OptionPickerDialog(Context context, String title, List<Map<String, String>> options,
			Handler handler, int requestCode) {
		// Labels keep the list's order, so which is the option's index in options.
		String[] labels = new String[options.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = options.get(i).get("v");
		}
		dialog = new AlertDialog.Builder(context).setTitle(title)
				.setItems(labels, new OptionClickListener(handler, requestCode)).create();
	}

	public void show() {
		dialog.show();
	}

	private static class OptionClickListener implements DialogInterface.OnClickListener {

		private final Handler handler;
		private final int requestCode;

		OptionClickListener(Handler handler, int requestCode) {
			this.handler = handler;
			this.requestCode = requestCode;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// what is the request code, so one handler can tell several pickers apart.
			Message msg = handler.obtainMessage(requestCode);
			Bundle data = new Bundle();
			data.putInt("index", which);
			msg.setData(data);
			// Handled on the handler's thread. The items list closes the dialog after this click.
			handler.sendMessage(msg);
		}
	}

}
