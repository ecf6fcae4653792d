package com.selrevik.forsell.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the image loading pool.
 */
public class ImageLoadThreadFactory implements ThreadFactory
{
	/**
	 * Atomic, so threads made at the same time still get distinct numbers, starting at #1.
	 */
	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r)
	{
		return new Thread(r, "ImageLoadTask #" + count.getAndIncrement());
	}
}
