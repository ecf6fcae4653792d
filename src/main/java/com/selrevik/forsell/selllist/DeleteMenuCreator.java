package com.selrevik.forsell.selllist;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.MenuCreator;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuItem;

class DeleteMenuCreator implements MenuCreator {
    final OperateJobActivity activity;

    DeleteMenuCreator(OperateJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Builds a single swipe action. Its index 0 is what DeleteMenuItemListener treats as
        // delete. The width is converted from 62 dp to pixels.
        SwipeMenuItem item = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        item.setBackground(new ColorDrawable(Color.parseColor("#ff3b30")));
        // set item width
        item.setWidth(AppConfig.dpToPx(
                activity.context, 62));
        // set item title
        item.setTitle("删除");
        // set item title fontsize
        item.setTitleSize(15);
        // set item title font color
        item.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(item);
    }
}
