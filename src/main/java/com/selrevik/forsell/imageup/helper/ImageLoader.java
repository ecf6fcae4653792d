/*
 * Loads local images into ImageViews asynchronously, preferring a thumbnail path over the
 * original. Decoded bitmaps are kept in a soft-reference map keyed by whichever path was chosen.
 * display checks that map first and answers synchronously on a hit. On a miss it blanks the view
 * and starts a BitmapLoadThread, which decodes, calls cacheBitmap and posts the callback through
 * handler. The map is locked on itself because worker threads write it while display reads it.
 */
package com.selrevik.forsell.imageup.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 根据传入的本地路径加载图片并缓存
 */
public class ImageLoader {

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so ImageLoader must be
     * created on a thread that has one, and callbacks run there.
     */
    public Handler handler = new Handler();
    public final String tag = getClass().getSimpleName();

    // 缓存加载过的图片的Map
    private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    public ImageLoader() {
    }



    /**
     * 加载图片
     * @param iv
     * @param thumbPath
     * @param originalPath
     * @param callback
     */
    public void display(ImageView iv, String thumbPath, String originalPath, Callback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(originalPath)) {
            Log.e(tag, "no paths pass in");
            return ;
        }

        boolean isThumbPath = false;
        String url = null;
        // The thumbnail wins when both paths are given, and it also becomes the cache key.
        if (!TextUtils.isEmpty(thumbPath)) {
            isThumbPath = true;
            url = thumbPath;
        } else if (!TextUtils.isEmpty(originalPath)) {
            url = originalPath;
        } else {
            return ;
        }

        SoftReference<Bitmap> ref;
        synchronized (cache) {
            ref = cache.get(url);
        }
        if (ref != null) {
            Bitmap bm = ref.get();
            // The garbage collector may clear a soft reference under memory pressure; a cleared
            // entry falls through and is reloaded.
            if(bm != null){
                if(callback != null){
                    // A cache hit passes originalPath to the callback, the same as the
                    // asynchronous path does.
                    callback.onImageLoaded(iv,bm,originalPath);
                }
                return;
            }
        }

        // The view stays blank until the callback sets a bitmap.
        iv.setImageBitmap(null);
        BitmapLoadThread imgThread = new BitmapLoadThread(this, isThumbPath, thumbPath, originalPath, url, callback, iv);
        imgThread.start();
    }

    /**
     * 把图片读入后在内存中按2的幂缩小为256*256以下
     * @param path
     * @return bitmap
     * @throws IOException
     */
    public Bitmap decodeSampledBitmap(String path) throws IOException {

        int scale = 0;
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
        // 设置inJustDecodeBounds为true后,只读取尺寸,不返回图片
        final BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        // The bounds pass consumes the stream, so the file is reopened below for the real decode.
        bis.close();

        // 图片原始尺寸
        int inWidth = options.outWidth;
        int inHeight = options.outHeight;

        // 目标最大尺寸
        int dstWidth = 256;
        int dstHeight = 256;

        // 计算Options.inSampleSize

        while ((inWidth >> scale) > dstWidth || (inHeight >> scale) > dstHeight) {
            ++scale;
        }

        // 重新读入图片,注意此时只需要inSampleSize,注意要把inJustDecodeBounds设置为false
        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = (int) Math.pow(2, scale);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();

        return bitmap;
    }

    public static interface Callback {
        /**
         * ImageLoader always passes exactly one param, the original image path.
         */
        public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }

    /**
     * Skips an empty key or a null bitmap; a repeated key replaces the earlier entry.
     */
    public void cacheBitmap(String path, Bitmap bitmap){
        if(!TextUtils.isEmpty(path) && bitmap != null){
            synchronized (cache) {
                cache.put(path, new SoftReference<Bitmap>(bitmap));
            }
        }
    }
}
