/*
 * Hosts four change-record tabs for one contract, each a ChangeRecordFragment that is created the
 * first time it is needed and then kept in the container. showTab hides every existing fragment,
 * then shows the chosen one or adds a new one, all in one transaction. A new fragment is tagged
 * with its type number as a string, so the tag doubles as its request code; tag "2", for example,
 * is the beacon list. Tab clicks call showTab and also set which divider lines between the four
 * tab buttons are visible.
 */
package com.selrevik.forsell.changerecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selrevik.forsell.R;
import com.selrevik.forsell.view.CornerRadioButton;

public class ChangeRecordListActivity extends FragmentActivity implements
		View.OnClickListener {
	private CornerRadioButton contactTab;
	private CornerRadioButton merchantTab;
	private CornerRadioButton deviceTab;
	private CornerRadioButton shopTab;
	private View contactMerchantDivider;
	private View merchantDeviceDivider;
	private View deviceShopDivider;
	private FragmentManager fragmentManager;
	private Intent intent;
	private String contractId;
	/**
	 * The tab to open first, taken from the intent extra "type", which defaults to TYPE_CONTACT.
	 */
	private int type;
	private ChangeRecordFragment contactFragment;
	private ChangeRecordFragment merchantFragment;
	private ChangeRecordFragment deviceFragment;
    private ChangeRecordFragment shopFragment;
	private static final int TYPE_CONTACT = 0;
	private static final int TYPE_MERCHANT = 1;
	private static final int TYPE_DEVICE = 2;
	private static final int TYPE_SHOP = 3;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changerecord_list);
		initViews();
		// initViews must run first, because it sets intent and fragmentManager, which are used
		// here.
		contractId = intent.getStringExtra("contractid");
		type = intent.getIntExtra("type", TYPE_CONTACT);
		// After a restart the system has put back the tabs that were open, tagged with their type.
		contactFragment = (ChangeRecordFragment) fragmentManager.findFragmentByTag(TYPE_CONTACT + "");
		merchantFragment = (ChangeRecordFragment) fragmentManager.findFragmentByTag(TYPE_MERCHANT + "");
		deviceFragment = (ChangeRecordFragment) fragmentManager.findFragmentByTag(TYPE_DEVICE + "");
		shopFragment = (ChangeRecordFragment) fragmentManager.findFragmentByTag(TYPE_SHOP + "");
		// Fragments found by tag are reused, so showTab shows them instead of adding duplicates.
		showTab(type);

		contactTab.setOnClickListener(this);
		merchantTab.setOnClickListener(this);
		deviceTab.setOnClickListener(this);
		shopTab.setOnClickListener(this);
		this.findViewById(R.id.close).setOnClickListener(
				new BackClickListener(this));
	}

	private void initViews() {
		// context is this activity, and it is handed to each new fragment.
		context = this;
		intent = getIntent();
		contactTab = (CornerRadioButton) findViewById(R.id.contactchange);
		merchantTab = (CornerRadioButton) findViewById(R.id.merchantchange);
		deviceTab = (CornerRadioButton) findViewById(R.id.shebeichange);
		shopTab = (CornerRadioButton) findViewById(R.id.mendianchange);
		contactMerchantDivider = findViewById(R.id.view1);
		merchantDeviceDivider = findViewById(R.id.view2);
		deviceShopDivider = findViewById(R.id.view3);
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contactchange:
			showTab(TYPE_CONTACT);
			setIndicatorVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
			break;
		case R.id.merchantchange:
			showTab(TYPE_MERCHANT);
			setIndicatorVisibility(View.GONE, View.GONE, View.VISIBLE);
			break;
		case R.id.shebeichange:
			showTab(TYPE_DEVICE);
			setIndicatorVisibility(View.VISIBLE, View.GONE, View.GONE);
			break;
		case R.id.mendianchange:
			showTab(TYPE_SHOP);
			setIndicatorVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			break;
		}
	}

	/**
	 * Each divider sits between two tab buttons, and the dividers touching the selected tab are
	 * hidden. Example: the merchant tab hides the contact-merchant and merchant-device dividers
	 * and keeps the device-shop divider.
	 */
	private void setIndicatorVisibility(int contactMerchantVisibility, int merchantDeviceVisibility, int deviceShopVisibility) {
		contactMerchantDivider.setVisibility(contactMerchantVisibility);
		merchantDeviceDivider.setVisibility(merchantDeviceVisibility);
		deviceShopDivider.setVisibility(deviceShopVisibility);
	}

	/**
	 * A type outside 0 to 3 only hides every fragment and commits, so nothing is shown.
	 */
	public void showTab(int type) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (type) {
		case TYPE_CONTACT:
			setIndicatorVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
			contactTab.setChecked(true);
			if (contactFragment != null) {
				transaction.show(contactFragment);
			} else {
				// The type goes in as the string "0", matching both the fragment's tag and its
				// request code.
				contactFragment = new ChangeRecordFragment(TYPE_CONTACT + "",
						context,contractId);
				transaction.add(R.id.container, contactFragment, TYPE_CONTACT + "");
			}
			break;
		case TYPE_MERCHANT:
			setIndicatorVisibility(View.GONE, View.GONE, View.VISIBLE);
			merchantTab.setChecked(true);
			if (merchantFragment != null) {
				transaction.show(merchantFragment);
			} else {
				merchantFragment = new ChangeRecordFragment(TYPE_MERCHANT + "",
						context,contractId);
				transaction.add(R.id.container, merchantFragment, TYPE_MERCHANT + "");
			}
			break;
		case TYPE_DEVICE:
			setIndicatorVisibility(View.VISIBLE, View.GONE, View.GONE);
			deviceTab.setChecked(true);
			if (deviceFragment != null) {
				transaction.show(deviceFragment);
			} else {
				deviceFragment = new ChangeRecordFragment(TYPE_DEVICE + "",
						context,contractId);
				transaction.add(R.id.container, deviceFragment, TYPE_DEVICE + "");
			}
			break;
		case TYPE_SHOP:
			setIndicatorVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			shopTab.setChecked(true);
			if (shopFragment != null) {
				transaction.show(shopFragment);
			} else {
				shopFragment = new ChangeRecordFragment(TYPE_SHOP + "",
						context,contractId);
				transaction.add(R.id.container, shopFragment, TYPE_SHOP + "");
			}
			break;
		}
		// commit schedules the transaction, and the hides and the show or add take effect
		// together.
		transaction.commit();
	}

	/**
	 * Only fragments already created are hidden; fields still null are skipped.
	 */
	public void hideFragments(FragmentTransaction transaction) {
		if (contactFragment != null) {
			transaction.hide(contactFragment);
		}
		if (merchantFragment != null) {
			transaction.hide(merchantFragment);
		}
		if (deviceFragment != null) {
			transaction.hide(deviceFragment);
		}
		if (shopFragment != null) {
			transaction.hide(shopFragment);
		}
	}

}
