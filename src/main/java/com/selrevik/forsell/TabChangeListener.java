/*
 * Tab-change listener that makes the tab activity request notices again each time the selected tab
 * changes; it ignores the tab tag.
 */
package com.selrevik.forsell;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final TabMainActivity tabActivity;

    TabChangeListener(TabMainActivity tabMainActivity)
    {
        super();
        tabActivity = tabMainActivity;
    }

    public void onTabChanged(String s)
    {
        tabActivity.requestNotice();
    }
}
