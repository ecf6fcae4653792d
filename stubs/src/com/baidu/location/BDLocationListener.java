// Stands in for the Baidu LocSDK listener that receives the device's position.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
