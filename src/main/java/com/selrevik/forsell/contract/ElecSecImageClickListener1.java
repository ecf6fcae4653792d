/*
 * Opens the photo picker when the add placeholder in the business-licence image grid of
 * CreatEleccontractSecActivity is tapped, tagging the upload as TYPE_MERCHANT_ID_CARD. Taps on
 * existing images do nothing.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class ElecSecImageClickListener1 implements AdapterView.OnItemClickListener {

    final CreatEleccontractSecActivity activity;

    ElecSecImageClickListener1(CreatEleccontractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A placeholder is recognised by a local path starting with "addimg".
        boolean isAddImg = activity.businessLicenceImages.get(position).getLocalPath().startsWith("addimg");
        if (isAddImg) {
            activity.uploadType = CreatEleccontractSecActivity.TYPE_MERCHANT_ID_CARD;
            activity.showPhotoPicker();
        }
    }
}
