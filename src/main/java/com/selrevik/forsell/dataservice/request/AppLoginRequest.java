/*
 * Sends the app login call, adding the device model from Build.MODEL, which is read once when the
 * object is created.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;
import android.os.Build;

import json.JsonList;

public class AppLoginRequest extends BaseRequest {

	@JsonList
	private String device = Build.MODEL;

	public AppLoginRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/app/login";
	}
}
