/*
 * Unwraps a paged shop list from a nested data object: the next page falls back to an empty string
 * and the list to null. Without an isNoData override, an empty shop list is not itself reported as
 * no data.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Shop;

import java.util.List;

public class ShopListAllResponse extends BaseResponse {
    private AllShopResult data;

    @Override
    public String getNextpage() {
        return data != null ? data.getNextpage() : "";
    }

    public List<Shop> getShop_list() {
        return data != null ? data.getShop_list() : null;
    }

    private class AllShopResult {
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
