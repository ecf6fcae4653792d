/*
 * Plain holder with no logic; Serializable, so it fits in Intent extras.
 */
package com.selrevik.forsell.imageup.helper;

import java.io.Serializable;

/**
 * 一个图片实体
 */
public class ImageItem implements Serializable {

	public String imageId;
	public String thumbnailPath;
	public String imagePath;
}
