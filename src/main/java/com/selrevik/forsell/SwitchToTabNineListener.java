/*
 * Click handler that moves the shared static tab host to tab index 9 and then closes the popup
 * menu.
 */
package com.selrevik.forsell;

import android.view.View;

class SwitchToTabNineListener implements android.view.View.OnClickListener {
    final TabMainActivity tabActivity;

    SwitchToTabNineListener(TabMainActivity tabMainActivity)
    {
        super();
        tabActivity = tabMainActivity;
    }

    public void onClick(View view)
    {
        TabMainActivity.tabHost.setCurrentTab(9);
        tabActivity.menuPopup.dismiss();
    }
}
