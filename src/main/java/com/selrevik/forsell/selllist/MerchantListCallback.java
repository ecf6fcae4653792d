/*
 * Handles the merchant list reply for loader types 0 and 2, which share this callback and differ
 * only in the what code they carry. A code of "0" posts the merchants and next page through
 * SellListLoader.createMessage. Otherwise, an empty 10001 follows a failed append and an empty
 * 10000 a failed first page.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import android.os.Handler;

import com.selrevik.forsell.dataservice.response.MerchantListResponse;
import com.selrevik.forsell.utils.AppConfig;

import java.util.ArrayList;

class MerchantListCallback extends ResponseCallback<MerchantListResponse> {
    final SellListLoader loader;
    private final boolean loadMore;
    private final Handler handler;
    private final int what;

    MerchantListCallback(SellListLoader loader, boolean loadMore, Handler handler, int what) {
        this.loader = loader;
        this.loadMore = loadMore;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onResponse(MerchantListResponse response) {
        AppConfig.logMessage("zx", "MerchantListResponse");
        if (loadMore) {
            if (response != null && "0".equals(response.getCode())) {
                handler.sendMessage(loader.createMessage(true,
                        (ArrayList) response.getMerchants(), response.getNextpage(), what));
            } else {
                handler.sendEmptyMessage(10001);
            }
        } else if (response != null && "0".equals(response.getCode())) {
            handler.sendMessage(loader.createMessage(false,
                    (ArrayList) response.getMerchants(), response.getNextpage(), what));
        } else {
            handler.sendEmptyMessage(10000);
        }
    }
}
