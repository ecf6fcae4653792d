/*
 * Unwraps a paged shop list from a nested data object, and reports no data when the list is
 * missing or empty.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Shop;

import java.util.List;

public class ShopListResponse extends BaseResponse  {
    private ShopListData data;

    /**
     * Missing data gives null here rather than an empty string.
     */
    @Override
    public String getNextpage() {
        return data != null ? data.getNextpage() : null;
    }

    public List<Shop> getShop_list() {
        return data != null ? data.getShop_list() : null;
    }

    /**
     * getShop_list already handles a null data object, so this check needs no separate data test.
     * A non-empty list defers to the inherited check.
     */
    @Override
    public boolean isNoData() {
        return (getShop_list() == null || getShop_list().size() == 0) || super.isNoData();
    }

    public class ShopListData{
        private String nextpage;
        private List<Shop> shop_list;

        public String getNextpage() {
            return nextpage;
        }

        public List<Shop> getShop_list() {
            return shop_list;
        }
    }
}
