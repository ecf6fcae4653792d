/*
 * Opens the photo picker when the add placeholder in the email image grid of
 * CreatEleccontractSecActivity is tapped. Existing images ignore taps.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class ElecSecImageClickListener7 implements AdapterView.OnItemClickListener {

    final CreatEleccontractSecActivity activity;

    ElecSecImageClickListener7(CreatEleccontractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A local path starting with "addimg" identifies the placeholder, and TYPE_EMAIL is
        // recorded before the picker shows.
        boolean isAddImg = activity.emailImages.get(position).getLocalPath().startsWith("addimg");
        if (isAddImg) {
            activity.uploadType = CreatEleccontractSecActivity.TYPE_EMAIL;
            activity.showPhotoPicker();
        }
    }
}
