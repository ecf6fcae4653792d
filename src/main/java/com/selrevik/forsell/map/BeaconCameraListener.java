package com.selrevik.forsell.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

/**
 * Only onCameraChangeFinish reacts: while needsRetry is set, a camera change marks the activity as pending.
 */
class BeaconCameraListener implements AMap.OnCameraChangeListener {
	final BeaconMapActivity activity;
	
	BeaconCameraListener(BeaconMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		
	}

	
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		if (activity.needsRetry) {
			activity.pending = true;
		}
	}

}
