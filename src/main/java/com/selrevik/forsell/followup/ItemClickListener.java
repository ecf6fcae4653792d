/*
 * Opens FollowUpDetailActivity for one follow-up item when its row is tapped. It passes the item's
 * id as the "followid" extra and starts the screen from the adapter's context.
 */
package com.selrevik.forsell.followup;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.dataservice.entity.FollowListItem;

/**
 * 跟进记录Item点击事件
 */
class ItemClickListener implements View.OnClickListener {
    final FollowUpAdapter adapter;
    private final FollowListItem item;

    ItemClickListener(FollowUpAdapter adapter, FollowListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, FollowUpDetailActivity.class);
        intent.putExtra("followid", item.getId());
        adapter.context.startActivity(intent);
    }
}
