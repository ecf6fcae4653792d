/*
 * On code 1, builds a fresh ShopListRequest from the activity's page index, shop category filter,
 * sort order, city and saved location. It then starts a first-page SellListLoader whose result
 * goes to resultHandler. Other codes are ignored.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.request.ShopListRequest;
import com.selrevik.forsell.utils.AppConfig;

class ShopListHandler extends Handler {
    final SellListActivity activity;

    ShopListHandler(SellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (1 == message.what) {
            // The saved value is read as "lon,lat": for "120.1,30.2", lonLat[0] "120.1" becomes
            // gd_lon and lonLat[1] "30.2" becomes gd_lat. It must contain a comma, and the split
            // array is kept for SearchClickListener.
            String location = activity.prefs.getString("prefs_str_lon_lat", "");
            AppConfig.logMessage("zx", "lon_lat_str123" + location);
            activity.shopListRequest = new ShopListRequest(activity);
            activity.shopListRequest.setPageindex(activity.pageIndex);
            activity.shopListRequest.setCategory_id_list(activity.shopCategoryFilter);
            activity.shopListRequest.setOrder_by_type(activity.sortOrder);
            activity.shopListRequest.setCity_id(activity.cityId);
            if (!TextUtils.isEmpty(location)) {
                activity.lonLat = location.split(",");
                activity.shopListRequest.setGd_lat(activity.lonLat[1]);
                activity.shopListRequest.setGd_lon(activity.lonLat[0]);
            } else {
                activity.shopListRequest.setGd_lat("");
                activity.shopListRequest.setGd_lon("");
            }
            // The loader is keyed by activity.listType, and false makes this a first-page load
            // that calls requestRefresh.
            new SellListLoader(activity, activity.shopListRequest, activity.listType,
                    activity.resultHandler, false);
        }
    }
}
