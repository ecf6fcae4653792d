/*
 * Builds the request body for adding a contact to a merchant. Callers fill the @JsonList fields
 * through the setters, and getCmd supplies the command path. There are no getters, so values are
 * only written, and a field never set stays null.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * Adds a contact person to a merchant.
 */
public class MerchantCreateContactRequest extends BaseRequest {
	//商户id
	@JsonList
	private String merchant_id;
	@JsonList
	private String name;
	@JsonList
	private String mobile;
	@JsonList
	private String tel;
	@JsonList
	private String email;
	@JsonList
	private String department;
	@JsonList
	private String sex;
	//是否关键人："1" 是
	@JsonList
	private String type;

	/**
	 * The Context goes straight to BaseRequest.
	 */
	public MerchantCreateContactRequest(Context context) {
		super(context);
	}

	/**
	 * This is a fixed path for this call and does not depend on any field.
	 */
	@Override
	public String getCmd() {
		return "api/merchant/createcontact";
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setType(String type) {
		this.type = type;
	}
}
