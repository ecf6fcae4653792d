package com.selrevik.forsell;

import android.view.View;

/**
 * Closes the popup menu only; the current tab is left unchanged.
 */
class DismissPromptListener implements android.view.View.OnClickListener {
    final TabMainActivity tabActivity;

    DismissPromptListener(TabMainActivity tabmainactivity)
    {
        super();
        tabActivity = tabmainactivity;
    }

    public void onClick(View view)
    {
        tabActivity.menuPopup.dismiss();
    }
}
