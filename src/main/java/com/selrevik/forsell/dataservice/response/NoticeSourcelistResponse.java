/*
 * Holds a Source list read directly into data. A null or empty list counts as no data before the
 * inherited check runs.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Source;

import java.util.List;

public class NoticeSourcelistResponse extends BaseResponse{
    private List<Source> data;

    public List<Source> getData() {
        return data;
    }

    @Override
    public boolean isNoData() {
        return (data==null||data.size()==0)||super.isNoData();
    }
}
