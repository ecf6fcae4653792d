package com.selrevik.forsell.image;

import android.util.LruCache;

/**
 * LRU cache whose budget is counted by sizeOf, as subclasses define it.
 */
public class SizedLruCache<K, V> extends LruCache<K, V> {

	public SizedLruCache(int maxSize) {
		super(maxSize);
	}
}
