/*
 * Names one supplier by supplier_id, its single parameter, for the supplier del command. The field
 * stays null until setSupplier_id is called.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

public class SupplierDelRequest extends BaseRequest {
    public SupplierDelRequest() {
    }

    public SupplierDelRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "api/supplier/del";
    }

    //供应商id
    @JsonList
    private String supplier_id;

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }
}
