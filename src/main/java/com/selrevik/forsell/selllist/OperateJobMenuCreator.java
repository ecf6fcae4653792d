/*
 * Builds the two-item swipe menu for each beacon row on the job-operation screen: an edit item,
 * then a delete item. Each item is 62 dp wide and has a white title of size 15 on its own
 * background color.
 */
package com.selrevik.forsell.selllist;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.MenuCreator;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuItem;

class OperateJobMenuCreator implements MenuCreator {

	final OperateJobActivity activity;

	OperateJobMenuCreator(OperateJobActivity activity) {

		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem openItem = new SwipeMenuItem(
				activity.getApplicationContext());

		// 编辑
		SwipeMenuItem newType = new SwipeMenuItem(
				activity.getApplicationContext());

		newType.setBackground(new ColorDrawable(Color.parseColor("#ff8208")));

		newType.setWidth(AppConfig.dpToPx(activity.context, 62));

		newType.setTitle("编辑");

		newType.setTitleSize(15);

		newType.setTitleColor(Color.WHITE);

		// Order matters: the menu click listener treats index 0 as edit and any other index as
		// delete, so adding the items in another order would swap their actions.
		menu.addMenuItem(newType);

		// 删除
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());

		deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff3b30")));

		deleteItem.setWidth(AppConfig.dpToPx(activity.context, 62));

		deleteItem.setTitle("删除");

		deleteItem.setTitleSize(15);

		deleteItem.setTitleColor(Color.WHITE);

		menu.addMenuItem(deleteItem);
	}
}
