/*
 * Subclassing Gson's TypeToken captures the generic type List<Province>, which erasure would
 * otherwise lose, so onCreate can parse stored JSON into provinces.
 */
package com.selrevik.forsell.selllist.city;

import com.google.gson.reflect.TypeToken;

import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

class ProvinceListType extends TypeToken<List<Province>> {
    final CitySelectActivity activity;

    ProvinceListType(CitySelectActivity activity) {
        this.activity = activity;
    }
}
