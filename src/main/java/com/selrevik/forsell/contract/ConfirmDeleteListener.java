/*
 * Positive button of the dialog from DeviceDeleteHandler. It marks the chosen beacon with action
 * "3" in the list the flag names, refreshes that list's adapter and closes the dialog; no request
 * is sent here.
 */
package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

class ConfirmDeleteListener implements android.view.View.OnClickListener {

    final DeviceDeleteHandler handler;
    private final boolean isSearch;
    private final int index;
    private final ConfirmDialog dialog;

    ConfirmDeleteListener(DeviceDeleteHandler handler, boolean isSearch, int index, ConfirmDialog dialog) {
        this.handler = handler;
        this.isSearch = isSearch;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (isSearch) {
            // index must still be valid for the chosen list, or get throws
            // IndexOutOfBoundsException.
            handler.activity.searchResults.get(index).setAction("3");
            handler.activity.searchAdapter.notifyDataSetChanged();
        } else {
            handler.activity.beacons.get(index).setAction("3");
            handler.activity.beaconAdapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
