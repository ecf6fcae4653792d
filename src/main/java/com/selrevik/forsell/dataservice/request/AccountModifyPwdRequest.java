/*
 * Builds the password-change call from an account, the old and new passwords and a check code,
 * each set through its own setter before the inherited doRequest sends the object along with the
 * base fields read from the context.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * 修改密码接口
 * 
 */
public class AccountModifyPwdRequest extends BaseRequest {

	@JsonList
	private String account;
	@JsonList
	private String old_pwd;
	@JsonList
	private String new_pwd;
	@JsonList
	private String check_code;

	public AccountModifyPwdRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/account/modifypwd";
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setOld_pwd(String old_pwd) {
		this.old_pwd = old_pwd;
	}

	public void setNew_pwd(String new_pwd) {
		this.new_pwd = new_pwd;
	}

	public void setCheck_code(String check_code) {
		this.check_code = check_code;
	}
}
