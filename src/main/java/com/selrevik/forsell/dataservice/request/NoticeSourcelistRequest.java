/*
 * Holds no parameters; its only behavior is returning the fixed command path from getCmd.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

public class NoticeSourcelistRequest extends BaseRequest {
    public NoticeSourcelistRequest() {
    }

    public NoticeSourcelistRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/notice/sourcelist";
    }
}
