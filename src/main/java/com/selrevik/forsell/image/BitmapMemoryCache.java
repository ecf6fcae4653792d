/*
 * An LRU cache of bitmaps keyed by url, shared across the whole process, with its size counted in
 * bytes. Above 64 MB it gets a quarter of the app's memory class, otherwise a sixth; for example,
 * 128 MB gives 32 MB. Bitmaps that are evicted or removed without a replacement are recycled, so
 * holders must not draw them afterwards.
 */
package com.selrevik.forsell.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapMemoryCache extends LruCache<String, Bitmap> {
	private static BitmapMemoryCache instance;
	
	private BitmapMemoryCache(int maxSize) {
		super(maxSize);
	}
	
	public static BitmapMemoryCache getInstance(Context context) {
		if (instance == null) {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			int divisor = 6;
			int defaultSize = manager.getMemoryClass();
			if(defaultSize > 64)
				divisor = 4;
			instance = new BitmapMemoryCache(defaultSize * 1024 * 1024 / divisor);
		}
		return instance;
	}
	
	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
	
	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		if (newValue == null) {
			oldValue.recycle();
		}
	}
}
