/*
 * Delivers a finished BitmapLoadThread's bitmap to the callback; being posted to the loader's
 * Handler, onImageLoaded runs on that Handler's thread rather than the worker.
 */
package com.selrevik.forsell.imageup.helper;

import android.widget.ImageView;

class CallbackRunnable implements Runnable {
    final BitmapLoadThread loadThread;
    private final ImageLoader.Callback callback;
    private final ImageView imageView;
    private final String path;

    CallbackRunnable(BitmapLoadThread loadThread, ImageLoader.Callback callback, ImageView imageView, String path) {
        this.loadThread = loadThread;
        this.callback = callback;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {
        // path is the original image path and is passed as the single vararg.
        callback.onImageLoaded(imageView, loadThread.bitmap, path);
    }
}
