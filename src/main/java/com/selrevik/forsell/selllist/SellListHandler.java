/*
 * Applies list page results to SellListActivity. Code 10000 empties the list after a failed first
 * load. Codes 0, 1, 2, 3, 5, 6 and 7, the loader types, build a new adapter, append a page or show
 * the empty state. The bundle keys response, page and more are the ones
 * SellListLoader.createMessage writes.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.selrevik.forsell.utils.AppConfig;

import java.util.List;

class SellListHandler extends Handler {
    final SellListActivity activity;

    SellListHandler(SellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // This runs for every code, including 10001 from a failed append, which has no branch of
        // its own.
        activity.resetLoadState();
        AppConfig.logMessage("zx", "handler");
        // A failed first load clears the rows and hides the filter bars but keeps contentView
        // shown; nothing happens if no adapter exists yet.
        if (message.what == 10000) {
            if (activity.listAdapter != null) {
                activity.listAdapter.items.clear();
                activity.listAdapter.notifyDataSetChanged();
                activity.requestRefresh();
                activity.frameLayout.setVisibility(View.GONE);
                activity.conditionLayout.setVisibility(View.GONE);
                activity.contentView.setVisibility(View.VISIBLE);
            }
        } else if (message.what == 1 || message.what == 3 || message.what == 2
                || message.what == 0 || message.what == 5 || message.what == 6
                || message.what == 7) {
            Bundle bundle = message.getData();
            List sellList = (List) bundle.get("response");
            String page = bundle.getString("page");
            boolean more = bundle.getBoolean("more");
            // An empty or "0" page marks the last page, so pull-to-load is turned off. A marker
            // such as "2" turns it on and is kept as nextPageIndex for the next request.
            if (TextUtils.isEmpty(page) || "0".equals(page)) {
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
                activity.nextPageIndex = page;
            }
            // && binds tighter than ||, so any list type other than 0, and any append, take this
            // branch even with no rows. Only a type-0 first page with no rows reaches the empty
            // state below.
            if (sellList != null && sellList.size() > 0 || activity.listType != 0 || more) {
                activity.frameLayout.setVisibility(View.VISIBLE);
                activity.conditionLayout.setVisibility(View.VISIBLE);
                activity.showContent();
                if (sellList != null && sellList.size() > 0) {
                    // An append adds to the adapter that an earlier first page must have created.
                    // A first page replaces the adapter and passes message.what as its third
                    // argument.
                    if (more) {
                        activity.listAdapter.items.addAll(sellList);
                        activity.listAdapter.notifyDataSetChanged();
                    } else {
                        activity.listAdapter = new SellListAdapter(
                                activity, sellList, message.what,
                                activity.filterHandler);
                        activity.listView.setAdapter(activity.listAdapter);
                    }
                } else if (!more && activity.listAdapter != null) {
                    activity.listAdapter.items.clear();
                    activity.listAdapter.notifyDataSetChanged();
                }
            } else {
                if (activity.listAdapter != null) {
                    activity.listAdapter.items.clear();
                    activity.listAdapter.notifyDataSetChanged();
                }
                // With a filter set, the bars stay so it can be cleared; with none, the
                // empty prompt and its add button are shown.
                if (activity.categoryFilter.length > 0 || activity.contractStatusFilter.length > 0) {
                    activity.frameLayout.setVisibility(View.VISIBLE);
                    activity.conditionLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.frameLayout.setVisibility(View.GONE);
                    activity.conditionLayout.setVisibility(View.GONE);
                    activity.requestRefresh();
                    activity.showNoDataWithButton("你还没有自己的商户哦，去添加吧",
                            "去公海添加", activity.clickListener);
                }
                activity.contentView.setVisibility(View.VISIBLE);
            }
        }
    }
}
