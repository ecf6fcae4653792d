/*
 * Carries the account, password and check code for the login call; each setter fills one field,
 * and the base class supplies the context-derived fields and sends the object.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * 登录接口
 * 
 */
public class AccountLoginRequest extends BaseRequest {

	@JsonList
	private String account;
	@JsonList
	private String pwd;
	@JsonList
	private String check_code;

	public AccountLoginRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/account/login";
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setCheck_code(String check_code) {
		this.check_code = check_code;
	}
}
