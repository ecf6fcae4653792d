/*
 * Receives a broadcast carrying a Beacon under the "beacon" extra and appends it to
 * DeviceAddActivity's beacon list, then refreshes the adapter; if a beacon with the same code is
 * already listed, a toast is shown instead and the list is left unchanged.
 */
package com.selrevik.forsell.contract;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrevik.forsell.dataservice.entity.Beacon;

class BeaconAddReceiver extends BroadcastReceiver {

    final DeviceAddActivity activity;
	BeaconAddReceiver(DeviceAddActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
	    boolean hasExistBeacon = false;   	
	    Beacon beacon = intent.getParcelableExtra("beacon"); 
	    // Null entries in the list are skipped, and matching compares beacons codes only.
	    for(Beacon b: activity.beacons){
	    	if(b!=null&&b.getBeacons_code().equals(beacon.getBeacons_code())){
	    		hasExistBeacon = true;
	    		break;
	    	}
	    }
	    if(hasExistBeacon){
	    	activity.showToast("此设备已添加到列表中，不能重复添加");
	    }else{
	    	// New entries are marked with action "1" before being listed.
	    	beacon.setAction("1");
		    activity.beacons.add(beacon); 
		    activity.beaconAdapter.notifyDataSetChanged();
	    }
	}

}
