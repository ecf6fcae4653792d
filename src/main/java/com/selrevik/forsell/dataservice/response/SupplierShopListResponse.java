/*
 * Unwraps a paged shop list and a total count from a nested data object, and adds no emptiness
 * override.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.Shop;

import java.util.List;

public class SupplierShopListResponse extends BaseResponse{
    private SupplierShopListData data;

    @Override
    public String getNextpage() {
        return data!=null?data.getNextpage():"";
    }

    /**
     * Missing data gives an empty string. If data is present but has no totalcount, the result is
     * null, since the inner getter applies no default.
     */
    public String getTotalcount() {
        return data!=null?data.getTotalcount():"";
    }

    public List<Shop> getShop_list() {
        return data!=null?data.getShop_list():null;
    }

    private class SupplierShopListData{
        private String nextpage;
        private String totalcount;
        private List<Shop> shop_list;

        public String getNextpage() {
            return nextpage;
        }

        public String getTotalcount() {
            return totalcount;
        }

        public List<Shop> getShop_list() {
            return shop_list;
        }
    }
}
