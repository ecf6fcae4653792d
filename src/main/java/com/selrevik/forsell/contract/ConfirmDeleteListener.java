package com.selrevik.forsell.contract;

import android.view.View;

import com.selrevik.forsell.view.ConfirmDialog;

/**
 * Marks the chosen row with action "3" and redraws its list; the row is not removed.
 */
class ConfirmDeleteListener implements android.view.View.OnClickListener {

    final DeviceDeleteHandler outer;
    private final boolean isSearch;
    private final int index;
    private final ConfirmDialog dialog;

    ConfirmDeleteListener(DeviceDeleteHandler outer, boolean isSearch, int index, ConfirmDialog dialog) {
        this.outer = outer;
        this.isSearch = isSearch;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The index is only valid for the list chosen by isSearch; the other list may be shorter.
        if (isSearch) {
            outer.activity.searchResults.get(index).setAction("3");
            outer.activity.searchAdapter.notifyDataSetChanged();
        } else {
            outer.activity.beacons.get(index).setAction("3");
            outer.activity.beaconAdapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
