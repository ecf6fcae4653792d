package com.selrevik.forsell.vendor;

import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

import json.GenericType;

/**
 * Anonymous-style type token that lets the JSON parser build a List of Province. The dialog field
 * is never read.
 */
class ProvinceListCallback extends GenericType<List<Province>> {
    final CityPickerDialog dialog;

    ProvinceListCallback(CityPickerDialog dialog) {
        this.dialog = dialog;
    }
}
