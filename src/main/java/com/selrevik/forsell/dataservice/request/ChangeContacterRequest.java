/*
 * Submits a contact change for a contract: a single Contact in data rather than a list as in the
 * beacon change, plus supporting images and a reason. The setters store the given references
 * without copying them, and any field left unset stays null when the inherited doRequest sends the
 * object.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.entity.Image;

import json.JsonList;

import java.util.List;

public class ChangeContacterRequest extends BaseRequest {
	@JsonList
	private String contract_id;
	@JsonList
	private Contact data;
	@JsonList
	private List<Image> extra_img;
	@JsonList
	private String extra_reason;

	public ChangeContacterRequest() {
		super();
	}

	public ChangeContacterRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/change/contacter";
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

	public void setData(Contact data) {
		this.data = data;
	}
}
