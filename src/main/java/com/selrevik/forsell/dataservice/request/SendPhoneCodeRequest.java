package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * Asks for a check code sent to the phone; type names the purpose, e.g. "reset_pwd".
 */
public class SendPhoneCodeRequest extends BaseRequest {
	@JsonList
	private String phone;
	@JsonList
	private String type;

	public SendPhoneCodeRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/account/sendphonecode";
	}

	/**
	 * The phone is sent as given and is not checked here.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * The purpose string, such as "reset_pwd", is sent as given and is not checked here.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
