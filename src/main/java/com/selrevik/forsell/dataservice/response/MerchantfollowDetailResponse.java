/*
 * Holds a single FollowListItem tied to the data key, and its getter returns it without checks or
 * defaults.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.FollowListItem;

import json.JsonField;

public class MerchantfollowDetailResponse extends BaseResponse {
    @JsonField(name = "data")
    private FollowListItem followListItem;

    public FollowListItem getFollowListItem() {
        return followListItem;
    }
}
