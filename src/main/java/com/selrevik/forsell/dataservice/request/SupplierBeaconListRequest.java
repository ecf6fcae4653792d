/*
 * Pages through one supplier's beacons under a fixed command path. pageindex starts at "1", so a
 * request built without setPageindex still holds "1".
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class SupplierBeaconListRequest extends BaseRequest {
    public SupplierBeaconListRequest() {
    }

    public SupplierBeaconListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/supplier/beacon_list";
    }

    //供应商id
    @JsonList
    private String supplier_id;
    //页码
    @JsonList
    private String pageindex = "1";

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * Passing null here replaces the "1" default with null.
     */
    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }
}
