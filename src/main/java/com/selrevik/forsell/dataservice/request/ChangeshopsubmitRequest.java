/*
 * Submits a shop change for a contract, along with a reason and a list of supporting images. Each
 * setter only stores the value it is given, so fields left unset stay null. The object is sent
 * through the inherited doRequest together with the base session and device fields.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Image;

import json.JsonList;

import java.util.List;

public class ChangeshopsubmitRequest extends BaseRequest {
	@JsonList
	private String contract_id;
	@JsonList
	private String extra_reason;
	@JsonList
	private List<Image> extra_img;

	public ChangeshopsubmitRequest() {
		super();
	}

	public ChangeshopsubmitRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/changeshop/submit";
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setExtra_reason(String extra_reason) {
		this.extra_reason = extra_reason;
	}

	public void setExtra_img(List<Image> extra_img) {
		this.extra_img = extra_img;
	}

}
