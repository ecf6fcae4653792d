/*
 * Turns a follow-up list response into a message for the activity's handler. A good response is
 * packed by createMessage with the activity's loadingMore state as its first argument. A failed or
 * null response sends an empty message instead.
 */
package com.selrevik.forsell.followup;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.entity.FollowListItem;
import com.selrevik.forsell.dataservice.response.MerchantfollowListResponse;

import java.util.ArrayList;

class FollowListCallback extends ResponseCallback<MerchantfollowListResponse> {
    final FollowUpActivity activity;

    FollowListCallback(FollowUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MerchantfollowListResponse response) {
        // When a next-page fetch fails, what=0 is sent, and FollowUpLoadHandler shows an error
        // toast. When a first load fails, what=1 is sent with no data, so the handler shows the
        // empty state with its add button.
        if (activity.loadingMore) {
            if (response != null && "0".equals(response.getCode())) {
                activity.handler.sendMessage(activity.createMessage(true,((ArrayList<FollowListItem>)response.getFollowListItems()),response.getNextpage(),1));
            } else {
                activity.handler.sendEmptyMessage(0);
            }
        } else {
            if (response != null && "0".equals(response.getCode())) {
                activity.handler.sendMessage(activity.createMessage(false,((ArrayList<FollowListItem>)response.getFollowListItems()),response.getNextpage(),1));
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        }
    }
}
