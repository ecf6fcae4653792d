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
        // A load-more success is forwarded even with an empty list, while a first search needs a
        // non-empty list.
        activity.dismissProgressDialog();
        activity.secondShopListView.setVisibility(View.VISIBLE);
        if (activity.loadingMoreSecond) {
            if (response != null && "0".equals(response.getCode())) {
                activity.resultHandler.sendMessage(activity.createMessage(
                        true, (ArrayList) response.getShop_list(),
                        response.getNextpage(), 2));
            } else {
                // 10001 and other failure codes are ignored by the result handler.
                activity.resultHandler.sendEmptyMessage(10001);
            }
        } else {
            if (response != null && "0".equals(response.getCode())
                    && response.getShop_list() != null
                    && response.getShop_list().size() > 0) {
                activity.resultHandler.sendMessage(activity
                        .createMessage(
                                false,
                                (ArrayList) response
                                        .getShop_list(),
                                response.getNextpage(), 2));
                activity.emptyView.setVisibility(View.GONE);
            } else {
                // no data
                activity.secondShopListView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyTextView
                        .setText("没有找到您要的查询结果");
            }
        }
    }
}
