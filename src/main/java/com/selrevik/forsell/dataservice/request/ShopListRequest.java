/*
 * Pages through shops under a fixed command path. The filters are shop_name, a list of category
 * ids and city_id, with the sort chosen by order_by_type and the position given by gd_lat and
 * gd_lon. All fields start null until their setters run.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

import java.util.List;

public class ShopListRequest extends BaseRequest {

    public ShopListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/shop/list";
    }

    //分页列表页码
    @JsonList
    private String pageindex;
    //门店名称
    @JsonList
    private String shop_name;
    /**
     * category_id_list is the only list field. Its setter keeps the caller's reference, so changes
     * made to that list later show up in this request.
     */
    @JsonList
    private List<String> category_id_list;
    //城市id
    @JsonList
    private String city_id;
    //排序类型
    @JsonList
    private String order_by_type;
    //高德纬度
    @JsonList
    private String gd_lat;
    //高德经度
    @JsonList
    private String gd_lon;

    /**
     * pageindex has no default in this class, so the caller must set the page explicitly or it
     * stays null.
     */
    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setCategory_id_list(List<String> category_id_list) {
        this.category_id_list = category_id_list;
    }

    public void setOrder_by_type(String order_by_type) {
        this.order_by_type = order_by_type;
    }

    public void setGd_lat(String gd_lat) {
        this.gd_lat = gd_lat;
    }

    public void setGd_lon(String gd_lon) {
        this.gd_lon = gd_lon;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
