/*
 * Passes the follow-up detail response straight to FollowUpDetailActivity.showDetail without
 * checking it for null or an error code, so showDetail is where those cases are handled.
 */
package com.selrevik.forsell.followup;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.MerchantfollowDetailResponse;

class FollowUpDetailCallback extends ResponseCallback<MerchantfollowDetailResponse> {
    final FollowUpDetailActivity activity;
    FollowUpDetailCallback(FollowUpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MerchantfollowDetailResponse response) {
        activity.showDetail(response);
    }
}
