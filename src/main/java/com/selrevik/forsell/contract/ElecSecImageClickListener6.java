/*
 * Opens the photo picker when the add placeholder in the merchant-list image grid of
 * CreatEleccontractSecActivity is tapped. Other taps are ignored.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class ElecSecImageClickListener6 implements AdapterView.OnItemClickListener {

    final CreatEleccontractSecActivity activity;

    ElecSecImageClickListener6(CreatEleccontractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The "addimg" path prefix marks the placeholder. The upload type becomes
        // TYPE_MERCHANT_LIST before the picker opens.
        boolean isAddImg = activity.merchantListImages.get(position).getLocalPath().startsWith("addimg");
        if (isAddImg) {
            activity.uploadType = CreatEleccontractSecActivity.TYPE_MERCHANT_LIST;
            activity.showPhotoPicker();
        }
    }
}
