/*
 * Handles taps on the device form's image grid: only the tile whose local path begins with
 * "addimg" reacts, by opening the photo picker, and every other tile is ignored.
 */
package com.selrevik.forsell.change;

import android.view.View;
import android.widget.AdapterView;

class AddImageItemClickListener implements AdapterView.OnItemClickListener {
    final  AddDelDeviceActivity activity;

    AddImageItemClickListener(final AddDelDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.images.get(position).getLocalPath().startsWith("addimg")) {
            activity.showPhotoPicker();
        }
	}
}
