// Stands in for AMap's location SDK position fix (the device's position).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final String city;

	AMapLocation(double latitude, double longitude, String city) {
		super("lbs");
		setLatitude(latitude);
		setLongitude(longitude);
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
