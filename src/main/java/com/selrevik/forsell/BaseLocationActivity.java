/*
 * Runs one-shot location lookups on the client held by MyApplication. startLocation starts it; the
 * first callback stops it, saves a usable fix to preferences and hands the result to
 * onLocationResult. Subclasses implement onLocationResult and receive null when no usable fix
 * arrived.
 */
package com.selrevik.forsell;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.MyApplication;

public abstract class BaseLocationActivity extends BaseActivity implements BDLocationListener {
	private LocationClient locationClient;

	protected boolean locationReceived = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationClient = ((MyApplication) getApplication()).locationClient;
		locationClient.registerLocationListener(this);
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			// The client is shared through the application, so this listener is removed and the
			// client stopped before the activity goes.
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
		}
		super.onDestroy();
	}

	protected void startLocation() {
		AppConfig.logMessage("devloc", "startLocation");
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		AppConfig.logMessage("devloc", "onReceiveLocation");
		locationClient.stop();
		// A latitude of exactly Double.MIN_VALUE is handled the same as a missing location.
		if (location == null || location.getLatitude() == Double.MIN_VALUE) {
			location = null;
		} else {
			AppConfig.logMessage("devloc", "loc(" + location.getLongitude() + ", " + location.getLatitude());
			AppConfig.logMessage("devloc", "address(" + location.getAddrStr());
		}
		if (location != null) {
			locationReceived = true;
			// Stored as longitude then latitude joined by a comma, so 1.5 and 2.25 give
			// "1.5,2.25".
			prefs.edit()
					.putString("prefs_str_lon_lat", location.getLongitude() + "," + location.getLatitude()).commit();
		}

		onLocationResult(location);
	}

	protected abstract void onLocationResult(BDLocation locaion);
}
