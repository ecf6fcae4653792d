/*
 * Turns the contract list reply into a handler message. When the code is "0", it wraps the
 * contracts, the next page marker and the loader's type through SellListLoader.createMessage,
 * flagged as an append when loadMore is set. A null reply or any other code sends an empty message
 * instead: 10001 for a failed append and 10000 for a failed first page.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import android.os.Handler;

import com.selrevik.forsell.dataservice.response.ContractListResponse;
import com.selrevik.forsell.utils.AppConfig;

import java.util.ArrayList;

class ContractListCallback extends ResponseCallback<ContractListResponse> {
    final SellListLoader loader;
    /**
     * loadMore and what are fixed when SellListLoader builds the callback, so each instance serves
     * one request.
     */
    private final boolean loadMore;
    private final Handler handler;
    private final int what;

    ContractListCallback(SellListLoader loader, boolean loadMore, Handler handler, int what) {
        this.loader = loader;
        this.loadMore = loadMore;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onResponse(ContractListResponse response) {
        AppConfig.logMessage("zx", "ContractListResponse");
        if (loadMore) {
            if (response != null && "0".equals(response.getCode())) {
                handler.sendMessage(loader.createMessage(true,
                        (ArrayList) response.getContracts(), response.getNextpage(), what));
            } else {
                handler.sendEmptyMessage(10001);
            }
        } else if (response != null && "0".equals(response.getCode())) {
            handler.sendMessage(loader.createMessage(false,
                    (ArrayList) response.getContracts(), response.getNextpage(), what));
        } else {
            handler.sendEmptyMessage(10000);
        }
    }
}
