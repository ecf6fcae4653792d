/*
 * Requests app configuration, adding a token to the base fields; the token starts as an empty
 * string, so it is present even when setToken is never called.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * 获取App配置信息
 * 
 */
public class AppConfigRequest extends BaseRequest {
	
	// token，默认为空
	@JsonList
	private String token = "";

	public AppConfigRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/app/config";
	}
	
	public void setToken(String token) {
		this.token = token;
	}
}
