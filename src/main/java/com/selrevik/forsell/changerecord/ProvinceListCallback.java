/*
 * Subclasses Gson's TypeToken so the full generic type List<Province> is kept at runtime for
 * deserializing. It also holds a ChangeMerchantDetailActivity.
 */
package com.selrevik.forsell.changerecord;

import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ProvinceListCallback extends TypeToken<List<Province>> {
    final ChangeMerchantDetailActivity activity;

    ProvinceListCallback(ChangeMerchantDetailActivity activity)
    {
        this.activity = activity;
    }


}
