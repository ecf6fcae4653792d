package com.selrevik.forsell.contract;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.MenuCreator;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuItem;

/**
 * Builds a single swipe item, "编辑". It sits at index 0, and index 0 is what the item listeners
 * treat as edit.
 */
class MenuCreatorListener implements MenuCreator {

    final ChangeDeviceActivity activity;

    MenuCreatorListener(ChangeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "edit" item
        SwipeMenuItem openItem = new SwipeMenuItem(activity.getApplicationContext());
        // set item background
        openItem.setBackground(new ColorDrawable(Color.parseColor("#ff8208")));
        // set item width
        openItem.setWidth(AppConfig.dpToPx(activity.context, 62));
        // set item title
        openItem.setTitle("编辑");
        // set item title fontsize
        openItem.setTitleSize(15);
        // set item title font color
        openItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(openItem);
    }
}
