// Stands in for the Baidu LocSDK location client (the device's position): each start() gives one fix, from the stub.location.* system properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	/** Reads the position when it is delivered, so a changed setting counts from the next fix. */
	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation location = new BDLocation(
					Double.parseDouble(System.getProperty("stub.location.lat", "39.908722")),
					Double.parseDouble(System.getProperty("stub.location.lon", "116.397499")),
					System.getProperty("stub.location.city", "北京市"),
					System.getProperty("stub.location.addr", "北京市东城区东长安街"));
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	/** Every start gives a single fix, which is what the app's span below 1000 ms asks for. */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/** Delivers one fix to the registered listeners, later on the main thread. */
	public void start() {
		handler.removeCallbacks(deliver);
		handler.post(deliver);
	}

	/** Drops a fix that is not delivered yet. */
	public void stop() {
		handler.removeCallbacks(deliver);
	}
}
