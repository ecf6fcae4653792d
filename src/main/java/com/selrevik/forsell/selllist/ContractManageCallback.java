/*
 * Handles the contract management reply in the same way as the contract list. A code of "0" posts
 * the contracts and next page through SellListLoader.createMessage under the loader's type,
 * flagged by loadMore. Otherwise, an empty 10001 is sent when paging fails and an empty 10000 when
 * the first page fails.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import android.os.Handler;

import com.selrevik.forsell.dataservice.response.ContractManageResponse;
import com.selrevik.forsell.utils.AppConfig;

import java.util.ArrayList;

class ContractManageCallback extends ResponseCallback<ContractManageResponse> {
    final SellListLoader loader;
    private final boolean loadMore;
    private final Handler handler;
    private final int what;

    ContractManageCallback(SellListLoader loader, boolean loadMore, Handler handler, int what) {
        this.loader = loader;
        this.loadMore = loadMore;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onResponse(ContractManageResponse response) {
        AppConfig.logMessage("zx", "ContractManageResponse");
        // The failure codes split on loadMore because SellListHandler treats only 10000 as a
        // failed first load that empties the list.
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
