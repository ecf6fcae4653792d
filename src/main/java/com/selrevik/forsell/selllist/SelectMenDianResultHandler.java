/*
 * Applies store-list results to the store-selection activity, which keeps two lists, each with its
 * own adapter, list view and next page. Code 1 fills the main list and code 2 fills the search
 * list; both read "response", "page" and "more" from the bundle. The failure codes carry no data
 * and only end loading. "page" sets pull-to-load and the next page, and "more" chooses between
 * appending and building a new adapter.
 */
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
        // Codes 1, 10000 and 10001 answer the first list, 2 and 10002 the second.
        activity.finishLoad(msg.what == 1 || msg.what == 10000 || msg.what == 10001);
        if (msg.what == 1) {
            Bundle bundle = msg.getData();
            List response = (List) bundle.get("response");
            String nextpage = bundle.getString("page");
            boolean more = bundle.getBoolean("more");

            // An empty or "0" page ends paging; any other value becomes the next page for the main
            // list.
            if (TextUtils.isEmpty(nextpage) || "0".equals(nextpage)) {
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
                activity.mainNextPage = nextpage;
            }
            // The main content is shown for every code-1 result, empty or not.
            activity.showContent();
            if (response != null && response.size() > 0) {
                // Appending needs the adapter created by an earlier first page.
                if (more) {
                    activity.adapter.items.addAll(response);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter = new SellListAdapter(
                            activity.context, response, 1001, null);
                    activity.listView.setAdapter(activity.adapter);
                }
            } else {
                // An empty first page clears the current items; an empty appended page leaves the
                // list as it is.
                if(!more && activity.adapter != null){
                    activity.adapter.items.clear();
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else if (msg.what == 2) {
            Bundle bundle = msg.getData();
            List response = (List) bundle.get("response");
            String nextpage = bundle.getString("page");
            boolean more = bundle.getBoolean("more");

            if (TextUtils.isEmpty(nextpage) || "0".equals(nextpage)) {
                activity.searchListView.setPullLoadEnable(false);
            } else {
                activity.searchListView.setPullLoadEnable(true);
                activity.searchNextPage = nextpage;
            }
            // The search list's visibility is not set here; SupplierShopListCallback sets it
            // before posting.
            if (response != null && response.size() > 0) {
                if (more) {
                    activity.searchAdapter.items.addAll(response);
                    activity.searchAdapter.notifyDataSetChanged();
                } else {
                    activity.searchAdapter = new SellListAdapter(
                            activity.context, response, 1001, null);
                    activity.searchListView
                            .setAdapter(activity.searchAdapter);
                }
            } else {
                // As with the main list, only an empty first page clears the search adapter.
                if(!more && activity.searchAdapter != null){
                    activity.searchAdapter.items.clear();
                    activity.searchAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
