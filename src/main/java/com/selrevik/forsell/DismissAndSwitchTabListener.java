/*
 * Click handler that closes the tab activity's popup menu and then moves the shared static tab
 * host back to its first tab, index 0.
 */
package com.selrevik.forsell;

import android.view.View;

class DismissAndSwitchTabListener implements android.view.View.OnClickListener {
    final TabMainActivity tabActivity;

    DismissAndSwitchTabListener(TabMainActivity tabMainActivity)
    {
        super();
        tabActivity = tabMainActivity;
    }

    public void onClick(View view)
    {
        tabActivity.menuPopup.dismiss();
        TabMainActivity.tabHost.setCurrentTab(0);
    }
}
