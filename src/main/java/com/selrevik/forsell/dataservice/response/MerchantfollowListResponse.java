/*
 * Unwraps follow items from a data object whose own list also sits under a nested data key. With
 * no isNoData override, emptiness is left to the inherited check.
 */
package com.selrevik.forsell.dataservice.response;

import com.selrevik.forsell.dataservice.entity.FollowListItem;

import json.JsonField;

import java.util.List;

public class MerchantfollowListResponse extends BaseResponse {
    private MerchantfollowListData data;

    /**
     * Returns null, not an empty string, when data is missing, so callers must handle null.
     */
    @Override
    public String getNextpage() {
        return data != null ? data.getNextpage() : null;
    }

    public List<FollowListItem> getFollowListItems() {
        return data != null ? data.getFollowListItems() : null;
    }

    class MerchantfollowListData {
        private String nextpage;
        @JsonField(name = "data")
        private List<FollowListItem> followListItems;

        public String getNextpage() {
            return nextpage;
        }

        public List<FollowListItem> getFollowListItems() {
            return followListItems;
        }
    }
}
