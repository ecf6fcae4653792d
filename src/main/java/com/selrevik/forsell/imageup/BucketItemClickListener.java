/*
 * Opens the image grid for the tapped bucket, handing it that bucket's images and name, and waits
 * for a result on request code 1.
 */
package com.selrevik.forsell.imageup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BucketItemClickListener implements AdapterView.OnItemClickListener {
    final ImageBucketActivity activity;
    BucketItemClickListener(ImageBucketActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The cast below needs the bucket's image list to be Serializable at runtime; otherwise
        // the click throws ClassCastException.
        Intent intent = new Intent(activity,ImageGridActivity.class);
        //利用serializable序列化值
        intent.putExtra(ImageGridActivity.EXTRA_IMAGE_LIST,
                (Serializable) activity.buckets.get(position).images);
        intent.putExtra("bucketname",activity.buckets.get(position).bucketName);
        // ImageBucketActivity checks only the result code when this returns, not the request code.
        activity.startActivityForResult(intent,1);
    }
}
