// Stands in for AMap's location SDK client (the device's position): a request gives one fix, from the stub.location.* system properties.
package com.amap.api.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;

	/** Reads the position when it is delivered, so a changed setting counts from the next fix. */
	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			listener.onLocationChanged(new AMapLocation(
					Double.parseDouble(System.getProperty("stub.location.lat", "39.908722")),
					Double.parseDouble(System.getProperty("stub.location.lon", "116.397499")),
					System.getProperty("stub.location.city", "北京市")));
		}
	};

	public static LocationManagerProxy getInstance(Activity activity) {
		return new LocationManagerProxy();
	}

	/** Delivers one fix, later on the main thread; the position does not move, so no repeats follow. */
	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		this.listener = listener;
		handler.removeCallbacks(deliver);
		handler.post(deliver);
	}

	/** Drops a fix that is not delivered yet. */
	public void removeUpdates(AMapLocationListener listener) {
		handler.removeCallbacks(deliver);
	}

	/** Nothing is held once updates are removed. */
	public void destory() {
	}
}
