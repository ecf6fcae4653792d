package com.selrevik.forsell.change;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.MenuCreator;
import com.selrevik.tools.swipemenu.SwipeMenuItem;

/**
 * Gives each row one red delete button 62 dp wide; its index 0 is what the item listener checks.
 */
class DeleteMenuCreator implements MenuCreator {
    final AddVenderChangeActivity activity;

    DeleteMenuCreator(final AddVenderChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item1 = new SwipeMenuItem(activity.getApplicationContext());
        item1.setBackground(new ColorDrawable(Color.parseColor("#ff3b30")));
        item1.setWidth(AppConfig.dpToPx(activity.context, 62));
        item1.setTitle("删除");
        item1.setTitleSize(15);
        item1.setTitleColor(Color.WHITE);
        menu.addMenuItem(item1);
    }
}
