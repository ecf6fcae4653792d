/*
 * Fills each swipe menu it is asked to create with one item, so every row's menu holds that single
 * action. Colour, title and title size are fixed; only the width depends on screen density.
 */
package com.selrevik.forsell.contract;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.MenuCreator;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuItem;

/**
 * Builds a single "Beacon" swipe action for each shop row.
 */
class VendorMenuCreator implements MenuCreator {
	final VendorListAddBeaconActivity activity;

	VendorMenuCreator(VendorListAddBeaconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem beaconItem = new SwipeMenuItem(activity.getApplicationContext());
		beaconItem.setBackground(new ColorDrawable(Color.parseColor("#ff8208")));
		// The width comes from AppConfig.dpToPx with the activity's context, while the item itself
		// is built with the application context.
		beaconItem.setWidth(AppConfig.dpToPx(activity.context, 62));
		beaconItem.setTitle("Beacon");
		beaconItem.setTitleSize(15);
		beaconItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(beaconItem);
	}
}
