/*
 * Handles taps on the reason screen's image grid: the "addimg" tile opens the photo picker, an
 * uploaded image opens PhotosActivity with its own remote URL and those of all uploaded images,
 * and an image not yet uploaded does nothing.
 */
package com.selrevik.forsell.change;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.contract.UpImage;
import com.selrevik.forsell.image.photos.PhotosActivity;

import java.util.ArrayList;
import java.util.List;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeResonActivity activity;

    ImageItemClickListener(final ChangeResonActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (activity.images.get(position).getLocalPath().startsWith("addimg")) {
            activity.showPhotoPicker();
        } else if (activity.images.get(position).isUploaded()) {
            // Example: with tiles [uploaded A, pending B, uploaded C, add tile], tapping C sends
            // selecturl C and imgList [A, C], kept in grid order.
            List<String> remoteUrls = new ArrayList<String>();
            for (int i = 0; i < activity.images.size(); i++) {
                UpImage tmpImage = activity.images.get(i);
                if (tmpImage.isUploaded()) {
                    remoteUrls.add(tmpImage.getRemoteUrl());
                }
            }

            if (remoteUrls.size() > 0) {
                Intent intent = new Intent(activity, PhotosActivity.class);
                intent.putExtra("selecturl", activity.images.get(position).getRemoteUrl());
                intent.putExtra("imgList", (ArrayList<String>) remoteUrls);

                activity.startActivity(intent);
            }
        }
    }
}
