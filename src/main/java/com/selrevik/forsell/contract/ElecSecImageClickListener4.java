/*
 * Opens the photo picker when the add placeholder in the materiel image grid of
 * CreatEleccontractSecActivity is tapped. Other cells do nothing.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class ElecSecImageClickListener4 implements AdapterView.OnItemClickListener {

    final CreatEleccontractSecActivity activity;

    ElecSecImageClickListener4(CreatEleccontractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder is identified by the "addimg" path prefix. TYPE_MATERIEL is stored
        // before the picker appears.
        boolean isAddImg = activity.materielImages.get(position).getLocalPath().startsWith("addimg");
        if (isAddImg) {
            activity.uploadType = CreatEleccontractSecActivity.TYPE_MATERIEL;
            activity.showPhotoPicker();
        }
    }
}
