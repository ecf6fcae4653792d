/*
 * Receives finished thumbnail loads for the bucket list and sets the bitmap only when it is
 * non-null and the first extra parameter equals the ImageView's current tag.
 */
package com.selrevik.forsell.imageup;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.selrevik.forsell.imageup.helper.ImageLoader;

class BucketImageCallback implements ImageLoader.Callback {
    final BucketAdapter adapter;
    BucketImageCallback(BucketAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            String url = (String) params[0];
            // A mismatch means the view now shows another bucket, so the stale bitmap is logged
            // and discarded.
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log.e("ImageBucketAdapter", "callback, bmp not match");
            }
        } else {
            Log.e("ImageBucketAdapter", "callback, bmp null");
        }
    }
}
