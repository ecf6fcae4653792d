/*
 * Handles the reply to a job beacon delete request. It first hides the progress dialog. Only when
 * the response is non-null and its code is "0" does it remove the stored position from addBeacons,
 * decrement addedCount and refresh the activity's buttons.
 */
package com.selrevik.forsell.selllist;

import network.ResponseCallback;

import com.selrevik.forsell.dataservice.response.JobBeaconDelResponse;

class DeleteBeaconResponseCallback extends
        ResponseCallback<JobBeaconDelResponse> {
    final DeleteBeaconClickListener clickListener;
    private final int position;

    DeleteBeaconResponseCallback(DeleteBeaconClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onResponse(JobBeaconDelResponse response) {
        clickListener.deleteListener.activity.dismissProgressDialog();
        // On any other response the list and count stay as they were.
        if (response != null && "0".equals(response.getCode())) {
            clickListener.deleteListener.activity.addBeacons.remove(position);
            OperateJobActivity activity = clickListener.deleteListener.activity;
            activity.addedCount--;
            clickListener.deleteListener.activity.refreshButtons();
        }
    }

}
