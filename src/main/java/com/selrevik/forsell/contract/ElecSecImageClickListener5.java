/*
 * Opens the photo picker when the add placeholder in the cash-receipt image grid of
 * CreatEleccontractSecActivity is tapped. Existing images are not clickable here.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;

class ElecSecImageClickListener5 implements AdapterView.OnItemClickListener {

    final CreatEleccontractSecActivity activity;

    ElecSecImageClickListener5(CreatEleccontractSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a cell whose local path starts with "addimg" triggers the picker, and
        // TYPE_CASH_RECEIPT is set first.
        boolean isAddImg = activity.cashReceiptImages.get(position).getLocalPath().startsWith("addimg");
        if (isAddImg) {
            activity.uploadType = CreatEleccontractSecActivity.TYPE_CASH_RECEIPT;
            activity.showPhotoPicker();
        }
    }
}
