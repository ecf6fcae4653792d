/*
 * Plain holder with no logic; count is kept apart from images' size.
 */
package com.selrevik.forsell.imageup.helper;

import java.util.List;

/**
 * 包含一个相册的所有照片
 */
public class ImageBucket {

	public int count = 0;
	public String bucketName;
	public List<ImageItem> images;
}
