/*
 * Builds the single swipe-menu item for list rows: a red delete button 62 dp wide, with a white
 * title at size 15.
 */
package com.selrevik.forsell.contract;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.MenuCreator;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuItem;

class DeleteMenuCreator implements MenuCreator {

    final BaseActivity activity;
	DeleteMenuCreator(BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
        		activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff3b30")));
        // The width is converted from dp to pixels, so the button keeps the same physical size
        // across screen densities.
        deleteItem.setWidth(AppConfig.dpToPx(activity.context, 62));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(15);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
	}

}
