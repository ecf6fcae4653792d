package com.selrevik.forsell.contract;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.MenuCreator;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuItem;

/**
 * Builds a single red "delete" swipe action for each shop row.
 */
class VenderMenuCreator implements MenuCreator {
	final AddVenderActivity activity;

	VenderMenuCreator(AddVenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff3b30")));
		deleteItem.setWidth(AppConfig.dpToPx(activity.context, 62));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(15);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
