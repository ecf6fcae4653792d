package com.selrevik.forsell.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Folders under the external storage root.
 */
public final class FileManager
{
	private static final FileManager instance = new FileManager();

	public static FileManager getInstance()
	{
		return instance;
	}

	/**
	 * Creates the folder dir (relative to external storage) if it is missing.
	 */
	public File createDir(StringBuffer dir) throws IOException
	{
		File file = new File(Environment.getExternalStorageDirectory(), dir.toString());
		// Also throws when a plain file already has that name, because isDirectory is false and
		// mkdirs fails.
		if (!file.isDirectory() && !file.mkdirs())
		{
			throw new IOException("cannot create " + file);
		}
		return file;
	}
}
