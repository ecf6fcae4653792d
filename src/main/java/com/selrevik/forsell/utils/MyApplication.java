/*
 * Application object that starts a location client at launch and hands out lazily created shared
 * objects: a bitmap cache, a 50-thread executor and a list of pending names. Each getter builds
 * its object on the first call and returns the same instance after that.
 */
package com.selrevik.forsell.utils;

import android.app.Application;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selrevik.forsell.image.BitmapMemoryCache;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class MyApplication extends Application
{

	/**
	 * Stays null until onCreate runs; initLocation must come after the client is created, because
	 * it configures this client.
	 */
	public LocationClient locationClient = null;

	public static boolean debugMode = false;

	private BitmapMemoryCache bitmapCache;

	private ExecutorService executor;

	private ArrayList<String> pendingNames;

	private static final ThreadFactory threadFactory = new ImageLoadThreadFactory();

	@Override
	public void onCreate()
	{
		super.onCreate();
		locationClient = new LocationClient(this);
		initLocation();
	}

	private void initLocation()
	{
		LocationClientOption option = new LocationClientOption();
		// Turns on GPS and sets gcj02 coordinates, a scan span of 100 and full address data; the
		// options apply only once they are set on the client below.
		option.setOpenGps(true);
		option.setCoorType("gcj02");
		int span = 100;
		option.setScanSpan(span);
		option.setAddrType("all");
		locationClient.setLocOption(option);
	}

	public BitmapMemoryCache getBitmapCache()
	{
		if (bitmapCache == null)
		{
			bitmapCache = BitmapMemoryCache.getInstance(this);
		}
		return bitmapCache;
	}

	public ExecutorService getExecutor()
	{
		if (executor == null)
		{
			// A fixed pool runs at most 50 tasks at once and queues the rest; its threads come
			// from the shared ImageLoadThreadFactory.
			executor = Executors.newFixedThreadPool(50, threadFactory);
		}
		return executor;
	}
	
	public ArrayList<String> getPendingNames()
	{
		if(this.pendingNames == null)
		{
			pendingNames = new ArrayList<String>();
		}
		return pendingNames;
	}

}
