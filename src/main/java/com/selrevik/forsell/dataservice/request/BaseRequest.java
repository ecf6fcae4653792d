/*
 * Base of the request classes: it gathers the session id, OS type and version, device ids and the
 * stored uuid from the context and shared preferences, and sends itself through RequestSender.
 * Subclasses add their own annotated fields and name their endpoint in getCmd. An object made with
 * the no-argument constructor has no context until setContext runs, and doRequest passes mContext
 * on, so setContext must be called first.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.selrevik.forsell.utils.CryptoUtils;

import network.ResponseCallback;
import network.RequestSender;

import json.JsonList;

/**
 * 所有请求的基类
 * 
 */
public class BaseRequest {
	@JsonList
	private String sessionid;
	@JsonList
	private String ostype;
	@JsonList
	private String vid;
	@JsonList
	private String imei;
	@JsonList
	private String pid;
	@JsonList
	private String osversion;
	@JsonList
	private String uuid;
	
	protected Context mContext;
	protected SharedPreferences settings;

	public BaseRequest() {
	}

	public BaseRequest(Context context) {
		mContext = context;
		settings = mContext.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE);
		// The session id and uuid default to empty strings when nothing is stored yet.
		sessionid = settings.getString("prefs_str_sessionid", "");
		ostype = "android";
		pid = "6.2";
		imei = CryptoUtils.getImei(mContext);
		vid = CryptoUtils.getVid(mContext, mContext.getPackageName());
		osversion = Build.VERSION.RELEASE;
		uuid = settings.getString("prefs_str_uuid", "");
	}

	public String getCmd() {
		// Removes every "request" from the lowercased simple name, so AccountUserCenterRequest
		// gives "accountusercenter"; subclasses with an explicit path override this.
		return this.getClass().getSimpleName().toLowerCase().replace("request", "");
	}

	public <T> void doRequest(ResponseCallback<T> callback) {
		RequestSender.send(mContext, this, callback);
	}
	
	public void setContext(Context context) {
		// Repeats the constructor's setup, so an object built without a context gets the same base
		// fields once one is supplied.
		mContext = context;
		settings = mContext.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE);
		sessionid = settings.getString("prefs_str_sessionid", "");
		ostype = "android";
		pid = "6.2";
		imei = CryptoUtils.getImei(mContext);
		vid = CryptoUtils.getVid(mContext, mContext.getPackageName());
		osversion = Build.VERSION.RELEASE;
		uuid = settings.getString("prefs_str_uuid", "");
	}
}
