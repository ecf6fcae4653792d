/*
 * Opens the photo picker when the add placeholder in the ID-card image grid of
 * CreatEleccontractSecActivity is tapped. Taps on existing pictures are ignored.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class ElecSecImageClickListener3 implements AdapterView.OnItemClickListener {

    final CreatEleccontractSecActivity activity;

    ElecSecImageClickListener3(CreatEleccontractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder cell is the one whose local path begins with "addimg"; the upload type
        // is then set to TYPE_ID_CARD.
        boolean isAddImg = activity.idCardImages.get(position).getLocalPath().startsWith("addimg");
        if (isAddImg) {
            activity.uploadType = CreatEleccontractSecActivity.TYPE_ID_CARD;
            activity.showPhotoPicker();
        }
    }
}
