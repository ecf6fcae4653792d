/*
 * Wraps NoticeListData. It falls back to the inherited next-page value when data is absent, and
 * treats missing or empty notices as no data.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.NoticeListData;

public class NoticeListResponse extends BaseResponse{
    private NoticeListData data;

    @Override
    public String getNextpage() {
        return data==null?super.getNextpage():data.getNextpage();
    }

    public NoticeListData getData() {
        return data;
    }

    @Override
    public boolean isNoData() {
        return (data==null||data.getNotices()==null||data.getNotices().size()==0)||super.isNoData();
    }
}
