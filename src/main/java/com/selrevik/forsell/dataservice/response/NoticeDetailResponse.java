/*
 * Exposes a single Notice read into the data field, which may be null.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Notice;

public class NoticeDetailResponse extends BaseResponse{

    private Notice data;

    public Notice getData() {
        return data;
    }
}
