/*
 * Closes the image grid without setting a result, so the caller receives a cancelled result.
 */
package com.selrevik.forsell.imageup;

import android.view.View;

class GridCancelListener implements View.OnClickListener {
    final ImageGridActivity activity;
    GridCancelListener(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
