/*
 * Opens the photo picker for the contractImages grid only when the tapped cell is the placeholder
 * whose local path starts with "addimg"; taps on real images do nothing.
 */
package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SecondImageGridClickListener implements OnItemClickListener {

    final CreatMallcontractSecActivity activity;
	SecondImageGridClickListener(CreatMallcontractSecActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        if(activity.contractImages.get(position).getLocalPath().startsWith("addimg")){
        	// currentType records which grid started the picker, and it is set before the picker
        	// opens.
        	activity.currentType = CreatMallcontractSecActivity.TYPE_CONTRACT_IMG;
        	activity.showPhotoPicker();
        }
	}

}
