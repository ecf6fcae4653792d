/*
 * Builds a notice-detail request under a fixed command path. Its only parameter, id, is set
 * through setId and stays null until then.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class NoticeDetailRequest extends BaseRequest {
    public NoticeDetailRequest() {
    }

    public NoticeDetailRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/notice/detail";
    }
    @JsonList
 private String id;

    public void setId(String id) {
        this.id = id;
    }
}
