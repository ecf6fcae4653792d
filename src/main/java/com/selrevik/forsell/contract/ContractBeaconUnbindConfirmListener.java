package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

/**
 * Confirm button of the unbind dialog. It deletes the beacon at the given position in
 * beacons.
 */
class ContractBeaconUnbindConfirmListener implements View.OnClickListener {
	final DeleteBeaconHandler handler;
	private final int position;
	private final ConfirmDialog dialog;

	ContractBeaconUnbindConfirmListener(DeleteBeaconHandler handler, int position, ConfirmDialog dialog) {
		this.handler = handler;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		handler.activity.showProgressDialog("");
		// The id is read at click time. If the list changed after the dialog opened, the position
		// may point to another beacon.
		handler.activity.deleteBeacon(handler.activity.beacons.get(position).getMerchant_beacons_id());
		dialog.dismiss();
	}
}
