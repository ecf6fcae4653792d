/*
 * Turns a tap on the swipe menu's delete item into a message for the activity's uiHandler, so the
 * confirmation dialog is raised from the handler rather than from the menu callback.
 */
package com.selrevik.forsell.change;

import android.os.Message;

import com.selrevik.tools.swipemenu.SwipeMenu;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

class DeleteMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    final AddVenderChangeActivity activity;

    DeleteMenuItemListener(final AddVenderChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // what 1 and the "index" key match what DeleteShopHandler reads to build its
                // dialog.
                Message msg = new Message();
                msg.what = 1;
                msg.getData().putInt("index", position);
                activity.uiHandler.sendMessage(msg);
                break;
            default:
                break;
        }
        return false;
    }
}
