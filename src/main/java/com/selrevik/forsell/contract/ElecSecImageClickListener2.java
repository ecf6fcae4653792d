/*
 * Opens the photo picker when the add placeholder in the beacons-receipt grid of
 * CreatEleccontractSecActivity is tapped. Real images ignore taps.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class ElecSecImageClickListener2 implements AdapterView.OnItemClickListener {

    final CreatEleccontractSecActivity activity;

    ElecSecImageClickListener2(CreatEleccontractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // uploadType is written before the picker opens, so it already names this grid
        // (TYPE_BEACONS_RECEIPT) when the picker shows.
        boolean isAddImg = activity.beaconsReceiptImages.get(position).getLocalPath().startsWith("addimg");
        if (isAddImg) {
            activity.uploadType = CreatEleccontractSecActivity.TYPE_BEACONS_RECEIPT;
            activity.showPhotoPicker();
        }
    }
}
