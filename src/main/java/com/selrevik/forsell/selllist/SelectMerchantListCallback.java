/*
 * Routes the merchant list reply for SelectShangHuActivity like MerchantListCallback does, and the
 * message code is always 1. The append flag is read from activity.loadingMore when the reply
 * arrives, not fixed when the callback is created.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.MerchantListResponse;

import java.util.ArrayList;

class SelectMerchantListCallback extends ResponseCallback<MerchantListResponse> {
    final SelectShangHuActivity activity;

    SelectMerchantListCallback(SelectShangHuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MerchantListResponse response) {
        // Because loadingMore is read here, changing it while the request is in flight changes how
        // the reply is handled.
        if (activity.loadingMore) {
            if (response != null && "0".equals(response.getCode())) {
                activity.handler.sendMessage(activity.createMessage(true,
                        (ArrayList) response.getMerchants(), response.getNextpage(), 1));
            } else {
                activity.handler.sendEmptyMessage(10001);
            }
        } else if (response != null && "0".equals(response.getCode())) {
            activity.handler.sendMessage(activity.createMessage(false,
                    (ArrayList) response.getMerchants(), response.getNextpage(), 1));
        } else {
            activity.handler.sendEmptyMessage(10000);
        }
    }
}
