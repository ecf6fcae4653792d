/*
 * Opens the photo picker of CreatContractImgActivity only when the tapped grid cell is the
 * placeholder, whose local path starts with "addimg". Any other cell ignores the tap.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class ImgActivityItemClickListener implements AdapterView.OnItemClickListener {

    final CreatContractImgActivity activity;

    ImgActivityItemClickListener(CreatContractImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isAddImg = activity.images.get(position).getLocalPath().startsWith("addimg");
        if (isAddImg) {
            activity.showPhotoPicker();
        }
    }
}
