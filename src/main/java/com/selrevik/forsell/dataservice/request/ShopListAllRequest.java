/*
 * Pages through shops under a fixed command path. It takes a name filter, one excluded contract id
 * and a position, all as @JsonList Strings. Every field starts null, including pageindex.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class ShopListAllRequest extends BaseRequest {
    public ShopListAllRequest() {
    }

    public ShopListAllRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/shop/list_all";
    }

    //分页列表页码
    @JsonList
    private String pageindex;
    /**
     * No default is set, so the field stays null when no name filter is given.
     */
    @JsonList
    private String shop_name;

    /**
     * This is a single id rather than a list, so one request can carry only one contract to
     * exclude.
     */
    @JsonList
    private String exclude_contract_id;
    //高德纬度
    @JsonList
    private String gd_lat;
    //高德经度
    @JsonList
    private String gd_lon;

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setExclude_contract_id(String exclude_contract_id) {
        this.exclude_contract_id = exclude_contract_id;
    }

    public void setGd_lat(String gd_lat) {
        this.gd_lat = gd_lat;
    }

    public void setGd_lon(String gd_lon) {
        this.gd_lon = gd_lon;
    }
}
