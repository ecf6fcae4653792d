/*
 * Click handler that only closes the tab activity's notice dialog; it ignores the clicked view and
 * changes nothing else.
 */
package com.selrevik.forsell;

import android.view.View;

class DismissNoticeDialogListener implements android.view.View.OnClickListener {
    final TabMainActivity tabActivity;

    DismissNoticeDialogListener(TabMainActivity tabMainActivity)
    {
        super();
        tabActivity = tabMainActivity;
    }

    public void onClick(View view)
    {
        tabActivity.noticeDialog.dismiss();
    }
}
