/*
 * Applies merchant-list results to the merchant-selection activity. Every message ends loading,
 * and code 1 carries a page of merchants with "page" and "more" in its bundle. A non-empty page
 * shows the content and either appends to the adapter or replaces it. An empty page, whether first
 * or appended, shows a no-merchant prompt whose button runs the activity's changeTabListener.
 */
package com.selrevik.forsell.selllist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * 商户选择返回结果
 */
class SelectShangHuResultHandler extends Handler {

    final SelectShangHuActivity activity;

    SelectShangHuResultHandler(SelectShangHuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.finishLoad();
        if (msg.what == 1) {
            Bundle bundle = msg.getData();
            List response = (List) bundle.get("response");
            String nextpage = bundle.getString("page");
            boolean more = bundle.getBoolean("more");

            // An empty or "0" page disables pull-to-load; otherwise the value is stored as
            // nextPage.
            if (TextUtils.isEmpty(nextpage) || "0".equals(nextpage)) {
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
                activity.nextPage = nextpage;
            }
            if (response != null && response.size() > 0) {
                activity.showContent();
                if (more) {
                    activity.adapter.items.addAll(response);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // A first page builds a new adapter with list type 1000 and no row handler.
                    activity.adapter = new SellListAdapter(
                            activity.context, response, 1000, null);
                    activity.listView.setAdapter(activity.adapter);
                }
            } else {
                // Unlike the store handlers, this branch also runs for an empty appended page, so
                // the prompt can replace items already shown.
                activity.requestRefresh();
                activity.showNoDataWithButton(
                        "你还没有自己的商户哦，去添加吧", "去公海添加",
                        activity.changeTabListener);
                activity.contentView.setVisibility(View.VISIBLE);
            }
        }
    }
}
