/*
 * Applies the results that FollowListCallback posts to FollowUpActivity, on the handler's thread.
 * Every message first resets the activity's load state. A what=0 message shows an error toast. A
 * what=1 message reads the item list, the next page and a "more" flag from its bundle. The next
 * page decides whether pull-to-load stays on. The "more" flag decides whether items are appended
 * to the current adapter or replace it with a new one.
 */
package com.selrevik.forsell.followup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selrevik.forsell.dataservice.entity.FollowListItem;

import java.util.List;

/**
 * 跟进记录加载信息Handler
 */
class FollowUpLoadHandler extends Handler {
    final FollowUpActivity activity;

    FollowUpLoadHandler(FollowUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.resetLoadState();
        if (msg.what == 0) {
            Toast.makeText(activity, "数据获取错误", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 1) {
            Bundle bundle = msg.getData();
            List<FollowListItem> itemList = (List<FollowListItem>) bundle.get("response");
            String nextPage = bundle.getString("page");
            boolean more = bundle.getBoolean("more");
            // An empty or "0" next page marks the last page, so pull-load is turned off and
            // pageIndex keeps its old value.
            if (TextUtils.isEmpty(nextPage) || "0".equals(nextPage)) {
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
                activity.pageIndex = nextPage;
            }
            if (itemList != null && itemList.size() > 0) {
                if (more) {
                    activity.adapter.items.addAll(itemList);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter = new FollowUpAdapter(activity, itemList);
                    activity.listView.setAdapter(activity.adapter);
                }
                activity.showContent();
            } else {
                activity.requestRefresh();
                activity.showNoDataWithButton("您还没有跟进记录，去添加一个吧", "添加跟进记录", activity.addClickListener);
                activity.contentView.setVisibility(View.VISIBLE);
            }
        }
    }
}
