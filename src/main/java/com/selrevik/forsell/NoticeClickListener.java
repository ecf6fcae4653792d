/*
 * Opens the details screen for one notice. A click closes the notice dialog, then starts
 * MessageDetailsActivity with the notice's id under "msgid" and a fixed "msgtype" of "1".
 */
package com.selrevik.forsell;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.Notice;
import com.selrevik.forsell.messagecenter.MessageDetailsActivity;

class NoticeClickListener implements View.OnClickListener {
    final TabMainActivity tabActivity;
    private final Notice notice;

    NoticeClickListener(TabMainActivity tabMainActivity, Notice notice)
    {
        super();
        tabActivity = tabMainActivity;
        this.notice = notice;
    }

    public void onClick(View view)
    {
        // The dialog is dismissed before the details screen starts, so it is already gone when the
        // user returns.
        tabActivity.noticeDialog.dismiss();
        Intent intent = new Intent(tabActivity, MessageDetailsActivity.class);
        intent.putExtra("msgid", notice.getId());
        intent.putExtra("msgtype", "1");
        tabActivity.startActivity(intent);
    }
}
