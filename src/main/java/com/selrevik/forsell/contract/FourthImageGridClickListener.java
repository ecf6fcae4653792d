package com.selrevik.forsell.contract;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Opens the image picker for the law email grid, but only when the tapped cell is the "add"
 * placeholder.
 */
class FourthImageGridClickListener implements OnItemClickListener {

    final CreatMallcontractSecActivity activity;
	FourthImageGridClickListener(CreatMallcontractSecActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        if(activity.lawEmailImages.get(position).getLocalPath().startsWith("addimg")){
        	// Type 4 tells the activity which image list the picked image belongs to.
        	activity.currentType = CreatMallcontractSecActivity.TYPE_LAW_EMAIL;
        	activity.showPhotoPicker();
        }
	}

}
