package com.selrevik.forsell.changerecord;

import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

import callback.ResultCallback;

/**
 * Keeps a reference to the merchant detail screen; it overrides no callback methods of its own.
 */
class ProvinceListCallback extends ResultCallback<List<Province>> {
    final ChangeMerchantDetailActivity activity;

    ProvinceListCallback(ChangeMerchantDetailActivity activity)
    {
        this.activity = activity;
    }


}
