// Stands in for the Baidu LocSDK client options; the stand-in's fix always has gcj02 coordinates and an address, so the settings are not read.
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setAddrType(String addrType) {
	}
}
