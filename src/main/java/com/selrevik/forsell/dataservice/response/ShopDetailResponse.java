/*
 * Exposes one Shop read into the data field and returns it as is.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Shop;

public class ShopDetailResponse extends BaseResponse{
    private Shop data;

    public Shop getData() {
        return data;
    }
}
