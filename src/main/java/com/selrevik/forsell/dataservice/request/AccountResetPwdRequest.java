/*
 * Builds the password-reset call, which takes an account, a new password, and a phone number with
 * its check code rather than the old password; callers fill these through the setters and send the
 * object with the inherited doRequest.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * 重置密码接口
 * 
 */
public class AccountResetPwdRequest extends BaseRequest {

	@JsonList
	private String account;
	@JsonList
	private String new_pwd;
	@JsonList
	private String phone;
	@JsonList
	private String phone_check_code;

	public AccountResetPwdRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/account/resetpwd";
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhone_check_code(String phone_check_code) {
		this.phone_check_code = phone_check_code;
	}

	public void setNew_pwd(String new_pwd) {
		this.new_pwd = new_pwd;
	}
}
