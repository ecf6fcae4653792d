package com.selrevik.forsell.selllist.city;

import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

/**
 * Gives JsonUtils the generic type List<Province> for parsing.
 */
class ProvinceListType extends l.a_2<List<Province>> {
    final CitySelectActivity activity;

    ProvinceListType(CitySelectActivity activity) {
        this.activity = activity;
    }
}
