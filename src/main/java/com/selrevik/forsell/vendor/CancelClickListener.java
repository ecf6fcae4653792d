/*
 * Closes the city picker without sending a message, so the form keeps its earlier district choice.
 */
package com.selrevik.forsell.vendor;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CityPickerDialog dialog;

    CancelClickListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
