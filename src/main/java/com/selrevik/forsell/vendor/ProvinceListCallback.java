/*
 * TypeToken subclass that gives JsonUtils.fromJson the generic type List of Province for parsing
 * the cached province list.
 */
package com.selrevik.forsell.vendor;

import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ProvinceListCallback extends TypeToken<List<Province>> {
    final CityPickerDialog dialog;

    ProvinceListCallback(CityPickerDialog dialog) {
        this.dialog = dialog;
    }
}
