package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * 门店选择返回结果
 */
class SelectMenDianResultHandler extends Handler {

    final SelectMenDianActivity activity;

    SelectMenDianResultHandler(SelectMenDianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.stopLoading();
        // Code 1 feeds the first shop list and code 2 the second; each keeps its own adapter and
        // next page.
        if (msg.what == 1) {
            Bundle bundle = msg.getData();
            List response = (List) bundle.get("response");
            String nextpage = bundle.getString("page");
            boolean more = bundle.getBoolean("more");

            // An empty or "0" next page ends paging for that list only.
            if (TextUtils.isEmpty(nextpage) || "0".equals(nextpage)) {
                activity.shopListView.setPullLoadEnable(false);
            } else {
                activity.shopListView.setPullLoadEnable(true);
                activity.nextShopPage = nextpage;
            }
            activity.contentView.setVisibility(View.VISIBLE);
            if (response != null && response.size() > 0) {
                // Appending assumes a first page already built the adapter.
                if (more) {
                    activity.shopAdapter.items.addAll(response);
                    activity.shopAdapter.notifyDataSetChanged();
                } else {
                    // Item type 1001 and a null handler make the rows plain selectable shops
                    // without action buttons.
                    activity.shopAdapter = new SellListAdapter(
                            activity.activityContext, response, 1001, null);
                    activity.shopListView.setAdapter(activity.shopAdapter);
                }
            } else {
                if(activity.shopAdapter != null){
                    activity.shopAdapter.items.clear();
                    activity.shopAdapter.notifyDataSetChanged();
                }
            }
        } else if (msg.what == 2) {
            Bundle bundle = msg.getData();
            List response = (List) bundle.get("response");
            String nextpage = bundle.getString("page");
            boolean more = bundle.getBoolean("more");

            if (TextUtils.isEmpty(nextpage) || "0".equals(nextpage)) {
                activity.secondShopListView.setPullLoadEnable(false);
            } else {
                activity.secondShopListView.setPullLoadEnable(true);
                activity.nextSecondShopPage = nextpage;
            }
            if (response != null && response.size() > 0) {
                if (more) {
                    activity.secondShopAdapter.items.addAll(response);
                    activity.secondShopAdapter.notifyDataSetChanged();
                } else {
                    activity.secondShopAdapter = new SellListAdapter(
                            activity.activityContext, response, 1001, null);
                    activity.secondShopListView
                            .setAdapter(activity.secondShopAdapter);
                }
            } else {
                if(activity.secondShopAdapter != null){
                    activity.secondShopAdapter.items.clear();
                    activity.secondShopAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
