package com.selrevik.forsell.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loading picked images and preparing them for upload.
 */
public final class ImageUtils
{
	/** Longest side, in px, of a loaded or prepared image. */
	private static final int MAX_SIDE = 1280;

	/**
	 * Decodes the file, sampled down so its longest side is at most MAX_SIDE.
	 */
	public static Bitmap loadBitmap(Context context, String path)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Only powers of two, as BitmapFactory rounds inSampleSize down to one. Example: 4000x3000
		// gives 4 and decodes to 1000x750. An unreadable file leaves outWidth at -1, so sample
		// stays 1.
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE)
		{
			sample *= 2;
		}
		// Fresh options, so this decode returns pixels and not only bounds.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * A name made only of letters, digits, '_', '-' and '.'.
	 */
	public static String toFileName(String name)
	{
		// Example: "a b/c.jpg" becomes "a_b_c.jpg".
		return name.replaceAll("[^\\w.-]", "_");
	}

	/**
	 * Writes a sampled-down JPEG copy into /robot/ (the upload screens clear that folder) and returns
	 * its path; the original path if the file cannot be read or written.
	 */
	public static String getImagePath(Context context, String path)
	{
		Bitmap bitmap = loadBitmap(context, path);
		if (bitmap == null)
		{
			return path;
		}
		try
		{
			File dir = FileManager.getInstance().createDir(new StringBuffer("robot"));
			File file = new File(dir, toFileName(System.currentTimeMillis() + "") + ".JPEG");
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			finally
			{
				out.close();
			}
			return file.getPath();
		}
		catch (IOException e)
		{
			return path;
		}
		finally
		{
			// Freed on every path, after compress has finished with it.
			bitmap.recycle();
		}
	}
}
