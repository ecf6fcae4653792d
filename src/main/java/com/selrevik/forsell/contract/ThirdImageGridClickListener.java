/*
 * Opens the photo picker for the beaconImages grid only when the tapped cell is the placeholder
 * whose local path starts with "addimg"; taps on real images do nothing.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ThirdImageGridClickListener implements OnItemClickListener {

    final CreatMallcontractSecActivity activity;
	ThirdImageGridClickListener(CreatMallcontractSecActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        if(activity.beaconImages.get(position).getLocalPath().startsWith("addimg")){
        	// currentType records which grid started the picker, and it is set before the picker
        	// opens.
        	activity.currentType = CreatMallcontractSecActivity.TYPE_BEACONS_RECEIPT;
        	activity.showPhotoPicker();
        }
	}

}
