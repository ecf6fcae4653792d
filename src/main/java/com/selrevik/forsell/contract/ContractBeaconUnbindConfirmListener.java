package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

/**
 * Confirm button of the unbind dialog. It deletes the beacon at the given position in
 * beacons.
 */
class ContractBeaconUnbindConfirmListener implements View.OnClickListener {
	final DeleteBeaconHandler activity;
	private final int position;
	private final ConfirmDialog dialog;

	ContractBeaconUnbindConfirmListener(DeleteBeaconHandler activity, int position, ConfirmDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.activity.showProgressDialog("");
		// The id is read at click time. If the list changed after the dialog opened, the position
		// may point to another beacon.
		activity.activity.deleteBeacon(activity.activity.beacons.get(position).getMerchant_beacons_id());
		dialog.dismiss();
	}
}
