/*
 * Submits a beacon change for a contract: the beacons in data, supporting images and a reason. The
 * setters store the list references as given, so any later edit the caller makes to those lists
 * shows up in the request. Fields left unset stay null, and the object goes out through the
 * inherited doRequest.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Image;

import json.JsonList;

import java.util.List;

public class ChangeBeaconRequest extends BaseRequest {
	@JsonList
	private String contract_id;
	@JsonList
	private List<Beacon> data;
	@JsonList
	private List<Image> extra_img;
	@JsonList
	private String extra_reason;

	public ChangeBeaconRequest() {
		super();
	}

	public ChangeBeaconRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/change/beacon";
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setExtra_img(List<Image> extra_img) {
		this.extra_img = extra_img;
	}

	public void setExtra_reason(String extra_reason) {
		this.extra_reason = extra_reason;
	}

	public void setData(List<Beacon> data) {
		this.data = data;
	}
}
