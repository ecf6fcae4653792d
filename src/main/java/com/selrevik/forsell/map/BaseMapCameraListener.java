/*
 * Empty camera-change listener tied to a BaseMapActivity: both camera callbacks do nothing, so
 * registering it leaves map camera movement without effect.
 */
package com.selrevik.forsell.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

class BaseMapCameraListener implements AMap.OnCameraChangeListener {
	final BaseMapActivity activity;
	
	BaseMapCameraListener(BaseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
	}
	
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

}
