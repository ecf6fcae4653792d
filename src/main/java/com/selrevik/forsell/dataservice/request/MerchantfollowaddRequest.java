/*
 * Builds a merchant follow-up request under a fixed command path from getCmd. It holds fourteen
 * String fields, each marked @JsonList and each filled only through its own setter. The class
 * never reads its own fields and has no getters. A caller builds it, sets what it has and hands it
 * on, and any field left unset stays null.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class MerchantfollowaddRequest extends BaseRequest {
    /**
     * No Context is passed here, so BaseRequest's no-argument constructor runs implicitly.
     */
    public MerchantfollowaddRequest() {
    }

    public MerchantfollowaddRequest(Context context) {
        super(context);
    }

    /**
     * Returns a constant relative path, so every instance reports the same command.
     */
    @Override
    public String getCmd() {
        return "api/merchantfollow/add";
    }

    //商家id
    @JsonList
    private String merchant_id;

    //联系人id
    @JsonList
    private String contacter_id;

    //商家意向id
    @JsonList
    private String intention_id;

    //竞争对手id
    @JsonList
    private String compete_id;

    //竞争对手名称
    @JsonList
    private String compete_name;

    //经度
    @JsonList
    private String longitude;

    //纬度
    @JsonList
    private String latitude;

    //详细地址
    @JsonList
    private String addr;

    //拜访内容
    @JsonList
    private String content;

    //下单类型
    @JsonList
    private String xdlx;

    //下单方式
    @JsonList
    private String xdfs;

    //预计签约类型
    @JsonList
    private String yjqylx;

    //预计收费时间
    @JsonList
    private String yjsftime;

    //预计收费金额
    @JsonList
    private String yjsfmoney;

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setContacter_id(String contacter_id) {
        this.contacter_id = contacter_id;
    }

    public void setIntention_id(String intention_id) {
        this.intention_id = intention_id;
    }

    public void setCompete_id(String compete_id) {
        this.compete_id = compete_id;
    }

    public void setCompete_name(String compete_name) {
        this.compete_name = compete_name;
    }

    /**
     * Longitude and latitude have separate setters and nothing pairs them, so a caller that sets
     * one must set the other itself.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setXdlx(String xdlx) {
        this.xdlx = xdlx;
    }

    public void setXdfs(String xdfs) {
        this.xdfs = xdfs;
    }

    /**
     * Like every setter in this class, this one stores the value as given with no validation, so
     * null or empty strings are kept unchanged.
     */
    public void setYjqylx(String yjqylx) {
        this.yjqylx = yjqylx;
    }

    public void setYjsftime(String yjsftime) {
        this.yjsftime = yjsftime;
    }

    /**
     * The amount is held as a String, so its format is whatever the caller passes; this class does
     * no number parsing.
     */
    public void setYjsfmoney(String yjsfmoney) {
        this.yjsfmoney = yjsfmoney;
    }
}
