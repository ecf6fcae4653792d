/*
 * Handles the confirm button for removing a beacon from the current job. It builds a delete
 * request from the activity's job id and the beacon's merchant beacon id, shows a progress dialog,
 * and sends the request. DeleteBeaconResponseCallback receives the captured row position so it can
 * update the list when the reply arrives.
 */
package com.selrevik.forsell.selllist;

import android.view.View;

import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.request.JobBeaconDelRequest;
import com.selrevik.forsell.view.ConfirmDialog;

class DeleteBeaconClickListener implements View.OnClickListener {
    final BeaconMenuItemClickListener deleteListener;
    private final Beacon beacon;
    private final ConfirmDialog dialog;
    /**
     * This is the addBeacons index captured when the dialog was built; the callback removes
     * exactly this index.
     */
    private final int position;

    DeleteBeaconClickListener(BeaconMenuItemClickListener deleteListener, Beacon beacon, ConfirmDialog dialog, int position) {
        this.deleteListener = deleteListener;
        this.beacon = beacon;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JobBeaconDelRequest request = new JobBeaconDelRequest(deleteListener.activity.context);
        request.setJob_id(deleteListener.activity.job.getJob_id());
        request.setMerchant_beacon_id(beacon.getMerchant_beacons_id());
        deleteListener.activity.showProgressDialog("");
        request.doRequest(new DeleteBeaconResponseCallback(this, position));
        // The confirm dialog closes right after the request starts, while the progress dialog
        // stays up until the callback dismisses it.
        dialog.dismiss();
    }

}
