package com.selrevik.forsell.utils;

/**
 * Cache keys for image URLs: the file name at the end of the URL, so a bundled drawable of the
 * same name can stand in for the download.
 */
public final class CacheKeyUtils
{
	private static final CacheKeyUtils instance = new CacheKeyUtils();

	public static CacheKeyUtils getInstance()
	{
		return instance;
	}

	public String getKey(String url)
	{
		// Example: ".../img/a.png" gives "a.png". With no slash the whole url is the key.
		return url.substring(url.lastIndexOf('/') + 1);
	}
}
