/*
 * Carries edits to an existing shop under its own fixed command path. It holds the same fields as
 * ShopAddRequest plus shop_id. Each field has a setter that assigns without checks, so any field
 * not set stays null. Only a Context constructor exists.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Image;

import json.JsonList;

import java.util.List;

public class ShopEditRequest extends BaseRequest {
    public ShopEditRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/shop/edit";
    }

    //门头名称
    @JsonList
    private String shop_name;

    //门头简称
    @JsonList
    private String shop_sname;

    //门店id
    @JsonList
    private String shop_id;

    //门店详细地址
    @JsonList
    private String addr;

    //高德纬度
    @JsonList
    private String gd_lat;

    //高德经度
    @JsonList
    private String gd_lon;

    //固定电话
    @JsonList
    private String mobile;

    //前台电话
    @JsonList
    private String reception_call;

    /**
     * As in ShopAddRequest, bussiness_status is an unchecked String with no fixed set of values
     * here.
     */
    @JsonList
    private String bussiness_status;

    //面积
    @JsonList
    private String shop_area;

    //行业类型
    @JsonList
    private String category_id;

    //城市id
    @JsonList
    private String city_id;

    //省份id
    @JsonList
    private String province_id;

    //图片地址列表
    @JsonList
    private List<Image> shop_pics;

    /**
     * Keeps the caller's list reference rather than a copy, so edits made to that list afterwards
     * are carried by this request.
     */
    public void setShop_pics(List<Image> shop_pics) {
        this.shop_pics = shop_pics;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_sname(String shop_sname) {
        this.shop_sname = shop_sname;
    }

    /**
     * shop_id is the one field ShopAddRequest lacks, and it is the only field here that identifies
     * which shop the edit targets.
     */
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Latitude and longitude are set independently, so updating a position takes both setGd_lat
     * and setGd_lon.
     */
    public void setGd_lat(String gd_lat) {
        this.gd_lat = gd_lat;
    }

    public void setGd_lon(String gd_lon) {
        this.gd_lon = gd_lon;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReception_call(String reception_call) {
        this.reception_call = reception_call;
    }

    public void setBussiness_status(String bussiness_status) {
        this.bussiness_status = bussiness_status;
    }

    public void setShop_area(String shop_area) {
        this.shop_area = shop_area;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }
}
