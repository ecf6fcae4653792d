/*
 * Returns a fixed command path from getCmd and has no fields of its own beyond what BaseRequest
 * holds.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

public class NoticeDialogRequest extends BaseRequest {
    public NoticeDialogRequest() {
    }

    public NoticeDialogRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/notice/dialog";
    }
}
