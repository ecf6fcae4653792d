/*
 * Handles replies to the store search. It closes the progress dialog, shows the search list, and
 * then posts a code-2 message holding the shop list and next page to the activity's handler. When
 * loading more, a failed or null reply posts 10002 instead. On a first search, a failed, null or
 * empty reply hides the list and shows the no-result text directly, without posting.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import android.view.View;

import com.selrevik.forsell.dataservice.response.SupplierShopListResponse;

import java.util.ArrayList;

/**
 * 搜索处理回调
 */
class SupplierShopListCallback extends ResponseCallback<SupplierShopListResponse> {

    final SelectMenDianActivity activity;

    SupplierShopListCallback(SelectMenDianActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(SupplierShopListResponse response) {
        activity.dismissProgressDialog();
        activity.searchListView.setVisibility(View.VISIBLE);
        if (activity.loadingMoreSearch) {
            if (response != null && "0".equals(response.getCode())) {
                // true marks the posted page as appended to the search list.
                activity.handler.sendMessage(activity.createMessage(
                        true, (ArrayList) response.getShop_list(),
                        response.getNextpage(), 2));
            } else {
                // The result handler only frees the search list on 10002.
                activity.handler.sendEmptyMessage(10002);
            }
        } else {
            // A first search posts only when the shop list is non-empty, so an empty reply never
            // reaches the result handler.
            if (response != null && "0".equals(response.getCode())
                    && response.getShop_list() != null
                    && response.getShop_list().size() > 0) {
                activity.handler.sendMessage(activity
                        .createMessage(
                                false,
                                (ArrayList) response
                                        .getShop_list(),
                                response.getNextpage(), 2));
                // A successful first search hides any earlier no-data panel.
                activity.noDataLayout.setVisibility(View.GONE);
            } else {
                // no data
                activity.searchListView.setVisibility(View.GONE);
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.noDataText
                        .setText("没有找到您要的查询结果");
            }
        }
    }
}
