/*
 * Builds the swipe menu for each beacon row in CreatContractBeaconActivity: an edit button
 * followed by a delete button, both 62 dp wide with white titles of size 15.
 */
package com.selrevik.forsell.contract;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.MenuCreator;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuItem;

class BeaconSwipeMenuCreator implements MenuCreator {

    final CreatContractBeaconActivity activity;

    BeaconSwipeMenuCreator(CreatContractBeaconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {

        SwipeMenuItem openItem = new SwipeMenuItem(
                activity.getApplicationContext());
        SwipeMenuItem editItem = new SwipeMenuItem(
                activity.getApplicationContext());
        editItem.setBackground(new ColorDrawable(Color.parseColor("#ff8208")));
        editItem.setWidth(AppConfig.dpToPx(activity.context, 62));
        editItem.setTitle("编辑");
        editItem.setTitleSize(15);
        editItem.setTitleColor(Color.WHITE);
        // Edit is added first, so it gets menu index 0 and delete gets index 1.
        // BeaconSwipeMenuListener treats index 0 as edit and any other index as delete, so
        // swapping these two calls would swap the actions.
        menu.addMenuItem(editItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // The delete item uses the same width and title styling as the edit item; only the
        // background colour and the title differ.
        deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff3b30")));
        deleteItem.setWidth(AppConfig.dpToPx(activity.context, 62));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(15);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
