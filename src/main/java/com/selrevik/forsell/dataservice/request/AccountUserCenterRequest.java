/*
 * Adds no fields of its own, so only the base fields go with the user-center command.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

/**
 * 查询用户中心
 */
public class AccountUserCenterRequest extends BaseRequest {

	public AccountUserCenterRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/account/usercenter";
	}
}
