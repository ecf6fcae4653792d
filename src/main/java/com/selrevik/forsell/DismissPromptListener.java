/*
 * Click handler that closes the tab activity's popup menu and does nothing else, so the current
 * tab stays as it is.
 */
package com.selrevik.forsell;

import android.view.View;

class DismissPromptListener implements android.view.View.OnClickListener {
    final TabMainActivity tabActivity;

    DismissPromptListener(TabMainActivity tabMainActivity)
    {
        super();
        tabActivity = tabMainActivity;
    }

    public void onClick(View view)
    {
        tabActivity.menuPopup.dismiss();
    }
}
