/*
 * Confirmation screen shown after a store is created. Its left button is hidden, so the back key
 * and the "完成" button are its exits; both broadcast a shop-list refresh and then close the screen.
 */
package com.selrevik.forsell.stores;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.selllist.SellListActivity;

/**
 * 门店创建成功
 */
public class StoreCreateSuccessActivity extends BaseActivity {
	private TextView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_success);
		backButton = getRightButton();
		hideLeftButton();
		setTitleText("创建门店成功");
		setRightButtonStyle("完成", 15, getResources().getColorStateList(
				R.drawable.select_txt_orange_press), Color.WHITE, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back is always consumed here and never reaches the default handling; other keys go to
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(
					"com.selrevik.forsell.sellist.refresh.listview");
			// Type 5 is the value the "com.selrevik.forsell.sellist.refresh.listview" receiver reads
			// from this broadcast.
			intent.putExtra("type", SellListActivity.TYPE_SHOP_LIST);
			sendBroadcast(intent);
			finish();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Sends the same broadcast as the back key, so both exits refresh the list.
		if (v.equals(backButton)) {
			Intent intent = new Intent(
					"com.selrevik.forsell.sellist.refresh.listview");
			intent.putExtra("type", SellListActivity.TYPE_SHOP_LIST);
			sendBroadcast(intent);
			finish();
		}
	}
}
