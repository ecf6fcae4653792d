/*
 * Subclasses Gson's TypeToken so the generic type List of City survives erasure and can be handed
 * to a JSON parser.
 */
package com.selrevik.forsell.vendor;

import com.selrevik.forsell.dataservice.entity.City;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 城市区域回掉
 */
class CityListCallback extends TypeToken<List<City>> {
    final CreatVendorActivity activity;

    CityListCallback(CreatVendorActivity activity) {
        this.activity = activity;
    }
}
