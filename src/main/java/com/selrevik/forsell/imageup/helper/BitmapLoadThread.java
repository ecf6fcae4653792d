/*
 * Decodes one image off the main thread for ImageLoader and falls back to a shared default bitmap
 * when decoding fails. It stores the result in the loader's cache under the key that display
 * looked up. It then hands the bitmap to the caller's callback by posting a CallbackRunnable to
 * the loader's Handler.
 */
package com.selrevik.forsell.imageup.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.selrevik.forsell.imageup.ImageBucketActivity;

class BitmapLoadThread extends Thread {
    private final boolean fromFile;
    final ImageLoader loader;
    private final String path;
    private final String imagePath;
    private final String cacheKey;
    private final ImageLoader.Callback callback;
    private final ImageView imageView;
    /**
     * Written only in run, before the callback is posted; CallbackRunnable reads it from the
     * Handler's thread.
     */
    Bitmap bitmap;

    BitmapLoadThread(ImageLoader loader, boolean fromFile, String path, String imagePath, String cacheKey, ImageLoader.Callback callback, ImageView imageView) {
        this.loader = loader;
        this.fromFile = fromFile;
        this.path = path;
        this.imagePath = imagePath;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void run(){


        try {
            // fromFile is true only when display chose a non-empty thumbnail path.
            if(fromFile){
                // The thumbnail is decoded at full size with no sampling; if it cannot be decoded,
                // the original is sampled down to 256 or less per side.
                bitmap = BitmapFactory.decodeFile(path);
                if(bitmap == null) {
                	bitmap = loader.decodeSampledBitmap(imagePath);
                }
            }else {
                // Any exception from decoding is swallowed, leaving bitmap null so the default
                // below is used.
                bitmap = loader.decodeSampledBitmap(imagePath);
            }
        } catch (Exception e) {
        }

        // 加载失败时使用默认图片
        if(bitmap == null){
        	 bitmap = ImageBucketActivity.addImageBitmap; 
        }

        // The fallback bitmap is cached too, so later display calls for this key reuse it;
        // cacheBitmap ignores a null bitmap.
        loader.cacheBitmap(cacheKey, bitmap);
        if (callback != null) {
            loader.handler.post(new CallbackRunnable(this, callback, imageView, imagePath));
        }
    }

}
