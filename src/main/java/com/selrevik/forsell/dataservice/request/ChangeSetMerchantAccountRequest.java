/*
 * Submits a merchant account change for a contract, with supporting images and a reason. Unlike
 * the other change requests, data here is a plain string rather than an entity object, so the
 * caller supplies the value ready to send. Unset fields stay null when doRequest sends the object.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Image;

import json.JsonList;

import java.util.List;

public class ChangeSetMerchantAccountRequest extends BaseRequest {
	@JsonList
	private String contract_id;
	@JsonList
	private String data;
	@JsonList
	private List<Image> extra_img;
	@JsonList
	private String extra_reason;

	public ChangeSetMerchantAccountRequest() {
		super();
	}

	public ChangeSetMerchantAccountRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/change/setmerchantaccount";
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

	public void setData(String data) {
		this.data = data;
	}
}
