/*
 * Opens the photo for the tapped image in the job detail fragment. The position indexes the
 * fragment's image list directly, so rows are taken to match list entries one to one.
 */
package com.selrevik.forsell.selllist;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.dataservice.entity.Image;

class JobDetailImageClickListener implements AdapterView.OnItemClickListener {

	final JobDetailLeftFragment fragment;

	JobDetailImageClickListener(JobDetailLeftFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Image image = fragment.imageList.get(position);
		fragment.openPhoto(image.getImage());
	}
}
