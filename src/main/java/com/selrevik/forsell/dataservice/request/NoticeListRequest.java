/*
 * Builds a notice-list request under a fixed command path. It has four @JsonList String filters,
 * each set on its own and null until set.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class NoticeListRequest extends BaseRequest {
    public NoticeListRequest() {
    }

    public NoticeListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/notice/list";
    }

    @JsonList
    private String notice_type;
    @JsonList
    private String key;
    @JsonList
    private String source;
    /**
     * page_index has no default here, unlike the supplier list requests whose pageindex starts at
     * "1", so it stays null if never set.
     */
    @JsonList
    private String page_index;

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }
}
