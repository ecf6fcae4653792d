/*
 * Confirmation screen shown after a merchant is created. Both the back key and the my-vendor
 * button send the tab-change broadcast and close the screen. The create-contact button opens
 * contact creation for the merchant id from the starting intent.
 */
package com.selrevik.forsell.vendor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contact.ContactCreatActivity;

public class CreatSuccessActivity extends BaseActivity {

	private String merchantId;
	private Button createContactButton;
	private Button goMyVendorButton;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_vendor_success);
		setTitleText("创建商户成功");
		initViews();
	}

	private void initViews() {
		Intent intent = getIntent();
		// If the extra is absent, merchantId is null and is passed on unchanged to the contact
		// screen.
		merchantId = intent.getStringExtra("merchantid");
		goMyVendorButton = (Button) findViewById(R.id.go_my_vendor);
		goMyVendorButton.setOnClickListener(this);
		createContactButton = (Button) findViewById(R.id.go_create_contact);
		createContactButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The broadcast is sent before finish. Returning true consumes the key, so the default
			// back handling does not run as well.
			sendBroadcast(new Intent("com.selrevik.forsell.broadcast_changetab"));
			finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(final View v) {
		super.onClick(v);
		if (v.equals(goMyVendorButton)) {
			sendBroadcast(new Intent("com.selrevik.forsell.broadcast_changetab"));
			finish();
		} else if (v.equals(createContactButton)) {
			Intent intent = new Intent(context, ContactCreatActivity.class);
			intent.putExtra("merchantid", merchantId);
			// Alongside the id, the literal "new" is passed under "new_merchant" to
			// ContactCreatActivity.
			intent.putExtra("new_merchant", "new");
			startActivity(intent);
		}
	}

}
