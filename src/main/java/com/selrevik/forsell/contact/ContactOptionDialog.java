package com.selrevik.forsell.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.selrevik.forsell.dataservice.entity.Contact;

import java.util.List;

/**
 * Lists one contact's operate options. A pick is sent to the handler (what = requestCode, "index")
 * and opens the contact's edit screen with extraKey = extraValue, for requestCode.
 */
public class ContactOptionDialog {
	private final AlertDialog dialog;

	public ContactOptionDialog(final Activity activity, String title, List<String> options,
			final Handler handler, final int requestCode, final String extraKey,
			final String extraValue, final Contact contact) {
		// The server sends option keys; "edit" shows as its word, and any pick opens the edit screen.
		String[] labels = new String[options.size()];
		// labels keep the order of options, so which is also an index into options.
		for (int i = 0; i < labels.length; i++) {
			labels[i] = "edit".equals(options.get(i)) ? "编辑" : options.get(i);
		}
		dialog = new AlertDialog.Builder(activity).setTitle(title)
				.setItems(labels, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The handler is told first; "index" is the picked position.
						Message msg = handler.obtainMessage(requestCode);
						msg.getData().putInt("index", which);
						handler.sendMessage(msg);
						Intent intent = new Intent(activity, ContactCreatActivity.class);
						// ContactCreatActivity reads this as "contact" and reloads it by id.
						intent.putExtra("contact", contact);
						intent.putExtra(extraKey, extraValue);
						// The result comes back to the activity's onActivityResult under
						// requestCode.
						activity.startActivityForResult(intent, requestCode);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}
