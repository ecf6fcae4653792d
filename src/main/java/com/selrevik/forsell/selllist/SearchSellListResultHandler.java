/*
 * Applies search results to the search activity's list. Every message first closes the progress
 * dialog, stops loading and shows the content view. Codes 0–3 and 5–7 carry a page of items, with
 * "response", "page" and "more" in the bundle. "page" controls pull-to-load and the next page to
 * fetch, while "more" chooses between appending to the adapter and building a new one.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * 搜索请求返回结果Handler
 */
class SearchSellListResultHandler extends Handler {

    final SearchSellListActivity activity;

    SearchSellListResultHandler(SearchSellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        activity.dismissProgressDialog();
        activity.stopLoading();
        activity.contentView.setVisibility(View.VISIBLE);
        if(msg.what == 10000){// 未过滤出结果
            if(activity.adapter != null){
                activity.adapter.items.clear();
                activity.adapter.notifyDataSetChanged();
                activity.requestRefresh();
            }
            activity.requestRefresh();
            activity.showNoDataWithButton("没有找到您查找的内容", "", null);
            activity.contentView.setVisibility(View.VISIBLE);
        }else{
            if (msg.what == 1 || msg.what == 3 || msg.what == 2
                    || msg.what == 0 || msg.what == 5 || msg.what == 6 || msg.what == 7) {
                Bundle bundle = msg.getData();
                List response = (List) bundle.get("response");
                String nextpage = bundle.getString("page");
                boolean more = bundle.getBoolean("more");
                // An empty or "0" page marks the last page. For example, page "3" enables
                // pull-load and stores "3" as nextPage, while on the last page nextPage keeps its
                // previous value.
                if (TextUtils.isEmpty(nextpage)
                        || "0".equals(nextpage)) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                    activity.nextPage = nextpage;
                }
                if (response != null && response.size() > 0) {
                    activity.contentView.setVisibility(View.VISIBLE);
                    // Appending uses the existing adapter, so it expects an earlier first page to
                    // have created one. A first page builds a fresh adapter typed by msg.what,
                    // whose rows post to searchHandler.
                    if (more) {
                        activity.adapter.items.addAll(response);
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.adapter = new SellListAdapter(
                                activity, response, msg.what, activity.searchHandler);
                        activity.listView.setAdapter(activity.adapter);
                    }
                } else if (!more) {
                    if(activity.adapter != null){
                        activity.adapter.items.clear();
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.requestRefresh();
                    activity.showNoDataWithButton("没有找到您查找的内容", "", null);
                    activity.contentView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
