package com.selrevik.forsell;

import android.view.View;

/**
 * Closes the popup menu, then returns to the first tab.
 */
class DismissAndSwitchTabListener implements android.view.View.OnClickListener {
    final TabMainActivity tabActivity;

    DismissAndSwitchTabListener(TabMainActivity tabmainactivity)
    {
        super();
        tabActivity = tabmainactivity;
    }

    public void onClick(View view)
    {
        tabActivity.menuPopup.dismiss();
        TabMainActivity.tabHost.setCurrentTab(0);
    }
}
