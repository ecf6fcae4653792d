/*
 * Returns a shop-list response to the list handler. With code "0" the loader turns the shop list,
 * next page and list type into a message with the refresh flag passed through, and the handler
 * receives it; a null response or other code posts 10001 for a refresh and 10000 otherwise.
 */
package com.selrevik.forsell.selllist;

import android.os.Handler;
import android.os.Message;

import com.selrevik.forsell.dataservice.response.ShopListResponse;
import network.ResponseCallback;
import com.selrevik.forsell.utils.AppConfig;

import java.util.ArrayList;

class ShopListCallback extends ResponseCallback<ShopListResponse> {
    /**
     * Fixed per request: it decides the flag given to createMessage and which failure code, 10001
     * or 10000, is sent.
     */
    private final boolean refresh;
    private final Handler handler;
    final SellListLoader loader;
    private final int listType;
    ShopListCallback(SellListLoader loader, boolean refresh, Handler handler, int listType) {
        this.loader = loader;
        this.refresh = refresh;
        this.handler = handler;
        this.listType = listType;
    }

    @Override
    public void onResponse(ShopListResponse response) {
        // The same log tag and text as the job callbacks, so log lines do not show which list
        // responded.
        AppConfig.logMessage("zx", "ShopListResponse");
        if (refresh) {
            if (response != null && "0".equals(response.getCode())) {
                // getShop_list must return an ArrayList or null, otherwise the raw cast throws
                // ClassCastException.
                ArrayList shopList = (ArrayList) response.getShop_list();
                Message msg = loader.createMessage(true, shopList, response.getNextpage(),
                        listType);
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(10001);
            }
        } else {
            if (response != null && "0".equals(response.getCode())) {
                ArrayList shopList = (ArrayList) response.getShop_list();
                Message msg = loader.createMessage(false, shopList, response.getNextpage(),
                        listType);
                handler.sendMessage(msg);
            } else {
                // Also reached when the response is null, because the null check is combined with
                // the code check.
                handler.sendEmptyMessage(10000);
            }
        }
    }
}
