/*
 * Builds the swipe menu for each shop row with a single delete item, so index 0 is the only index
 * DeleteMenuItemListener can receive from this menu.
 */
package com.selrevik.forsell.change;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.MenuCreator;
import com.selrevik.tools.swipemenu.SwipeMenuItem;

class DeleteMenuCreator implements MenuCreator {
    final AddVenderChangeActivity activity;

    DeleteMenuCreator(final AddVenderChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff3b30")));
        // The 62 is converted from dp to pixels through AppConfig, so the button's width follows
        // the screen density.
        deleteItem.setWidth(AppConfig.dpToPx(activity.context, 62));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(15);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
