/*
 * Handles the notice-dialog response for the tab activity. It stores the response on the activity,
 * broadcasts a new-message intent when the data reports one, and then asks the activity to show
 * the dialog.
 */
package com.selrevik.forsell;

import android.content.Intent;

import com.selrevik.forsell.dataservice.response.NoticeDialogResponse;

import network.ResponseCallback;

class NoticeResponseCallback extends ResponseCallback<NoticeDialogResponse> {
    final TabMainActivity tabActivity;

    NoticeResponseCallback(TabMainActivity tabMainActivity)
    {
        super();
        tabActivity = tabMainActivity;
    }

    public void onResponse(NoticeDialogResponse noticedialogresponse)
    {
        tabActivity.noticeResponse = noticedialogresponse;
        // Only the exact string "1" in has_new_notice sends the broadcast; a null response, null
        // data or any other value skips it.
        if (tabActivity.noticeResponse != null && tabActivity.noticeResponse.getData() != null && "1".equals(tabActivity.noticeResponse.getData().getHas_new_notice()))
            tabActivity.sendBroadcast(new Intent("com.selrevik.forsell.broadcast_hasnewmsg"));
        // The dialog is shown for any non-null response, even when getData() is null or reports no
        // new notice.
        if (tabActivity.noticeResponse != null)
            tabActivity.showNoticeDialog(tabActivity.noticeResponse);
    }
}
