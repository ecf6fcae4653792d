package com.selrevik.forsell.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contact;

import java.util.List;

/**
 * Lists one contact's operate options. A pick is sent to the handler (what = requestCode, "index")
 * and opens the contact's edit screen with extraKey = extraValue, for requestCode.
 */
public class ContactOptionDialog extends Dialog {

	public ContactOptionDialog(final Activity activity, String title, List<String> options,
			final Handler handler, final int requestCode, final String extraKey,
			final String extraValue, final Contact contact) {
		super(activity, R.style.Cate_Dialog);
		setContentView(R.layout.dialog_contact_option);
		((TextView) findViewById(R.id.title)).setText(title);
		ListView optionList = (ListView) findViewById(R.id.option_list);
		optionList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, options));
		optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				Message msg = new Message();
				msg.what = requestCode;
				msg.getData().putInt("index", position);
				handler.sendMessage(msg);
				Intent intent = new Intent(activity, ContactCreatActivity.class);
				intent.putExtra("contact", contact);
				intent.putExtra(extraKey, extraValue);
				activity.startActivityForResult(intent, requestCode);
			}
		});
	}
}
