/*
 * Closes the bucket list when tapped; finishing without setResult hands the caller a cancelled
 * result.
 */
package com.selrevik.forsell.imageup;

import android.view.View;

class BucketCancelListener implements View.OnClickListener {
    final ImageBucketActivity activity;
    BucketCancelListener(ImageBucketActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
