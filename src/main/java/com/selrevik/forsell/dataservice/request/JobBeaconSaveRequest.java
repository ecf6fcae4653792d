/*
 * Request that saves a beacon's placement for a job: its code, a free-form location, building,
 * floor, house number, coordinates and a placement note, plus the merchant beacon id. Every value
 * is a string set through its own setter, and getCmd returns the beacon save path.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class JobBeaconSaveRequest extends BaseRequest {
    //任务ID
    @JsonList
    private String job_id;
    //信标编码
    @JsonList
    private String beacons_code;

    //信标location
    @JsonList
    private String location;

    //建筑
    @JsonList
    private String building;

    //楼层
    @JsonList
    private String floor;

    //门牌号
    @JsonList
    private String houseno;

    //经度
    @JsonList
    private String lng;

    //纬度
    @JsonList
    private String lat;

    //安置说明
    @JsonList
    private String address_note;

    //信标ID
    @JsonList
    private String merchant_beacon_id;


    public JobBeaconSaveRequest() {
        super();
    }

    @Override
    public String getCmd() {
        return "api/job/beacon_save";
    }

    public JobBeaconSaveRequest(Context context) {
        super(context);
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setBeacons_code(String beacons_code) {
        this.beacons_code = beacons_code;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    /**
     * Longitude and latitude are held as strings, so the caller decides their formatting, for
     * example "116.40" and "39.90"; nothing here parses or range-checks them.
     */
    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setAddress_note(String address_note) {
        this.address_note = address_note;
    }

    public void setMerchant_beacon_id(String merchant_beacon_id) {
        this.merchant_beacon_id = merchant_beacon_id;
    }
}
