/*
 * Builds and caches an album list of external-storage images for a picker. A singleton holds the
 * Context from init and the last list read. getBuckets returns that list, or reads it again
 * through readBuckets, which joins a thumbnail query to an image query by image id.
 */
package com.selrevik.forsell.imageup.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store, with their thumbnails, grouped by album.
 */
public class ImageDataManager {

	private static ImageDataManager instance;

	private Context context;
	private List<ImageBucket> buckets;

	public static ImageDataManager getInstance() {
		if (instance == null) {
			instance = new ImageDataManager();
		}
		return instance;
	}

	/**
	 * Each init starts afresh, so the next getBuckets reads the media store again.
	 */
	public void init(Context context) {
		// init must run before the first getBuckets, since readBuckets reads through this context.
		this.context = context;
		buckets = null;
	}

	/**
	 * refresh: read the media store again even if the albums were read since init.
	 */
	public List<ImageBucket> getBuckets(boolean refresh) {
		if (refresh || buckets == null) {
			buckets = readBuckets();
		}
		return buckets;
	}

	private List<ImageBucket> readBuckets() {
		ContentResolver resolver = context.getContentResolver();
		Map<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Maps image id to thumbnail path; a later row for the same id replaces an earlier
				// one.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}

		// Insertion order keeps albums in the order their newest image appears: newest-first
		// images A in X, B in Y, C in X give [X: A, C] and [Y: B], with counts 2 and 1.
		Map<String, ImageBucket> bucketMap = new LinkedHashMap<String, ImageBucket>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(1);
				ImageBucket bucket = bucketMap.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					// The album name comes from its first, and so newest, row.
					bucket.bucketName = cursor.getString(2);
					bucket.images = new ArrayList<ImageItem>();
					bucketMap.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(3);
				// Null when the image has no thumbnail row.
				item.thumbnailPath = thumbnails.get(item.imageId);
				bucket.images.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		return new ArrayList<ImageBucket>(bucketMap.values());
	}
}
