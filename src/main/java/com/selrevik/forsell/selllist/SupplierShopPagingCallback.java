/*
 * Handles replies to the main store-list request by posting to the activity's handler. On success
 * it sends a code-1 message with the shop list and next page, flagged by loadingMoreMain as an
 * appended or a first page. A failed or null reply sends 10001 while loading more and 10000 on a
 * first load. Both failure codes only end loading in SelectMenDianResultHandler.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.SupplierShopListResponse;

import java.util.ArrayList;

/**
 * 门店列表加载回调
 */
class SupplierShopPagingCallback extends ResponseCallback<SupplierShopListResponse> {

    final SelectMenDianActivity activity;

    SupplierShopPagingCallback(SelectMenDianActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(SupplierShopListResponse result) {
        if (activity.loadingMoreMain) {
            if (result != null && "0".equals(result.getCode())) {
                activity.handler.sendMessage(activity
                        .createMessage(true,
                                (ArrayList) result.getShop_list(),
                                result.getNextpage(), 1));
            } else {
                activity.handler.sendEmptyMessage(10001);
            }
        } else {
            // Unlike the search callback, an empty successful first page is still posted as code
            // 1, so the result handler clears the main list.
            if (result != null && "0".equals(result.getCode())) {
                activity.handler.sendMessage(activity
                        .createMessage(false,
                                (ArrayList) result.getShop_list(),
                                result.getNextpage(), 1));
            } else {
                activity.handler.sendEmptyMessage(10000);
            }
        }
    }
}
