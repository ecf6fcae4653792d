/*
 * Submits a merchant change for a contract: one Merchant in data, along with supporting images and
 * a reason. It shares its field layout with the contact and beacon change requests, so only the
 * type of data and the command differ. The setters keep the caller's references, and unset fields
 * stay null.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.entity.Merchant;

import json.JsonList;

import java.util.List;

public class ChangeMerchantRequest extends BaseRequest {
	@JsonList
	private String contract_id;
	@JsonList
	private Merchant data;
	@JsonList
	private List<Image> extra_img;
	@JsonList
	private String extra_reason;

	public ChangeMerchantRequest() {
		super();
	}

	public ChangeMerchantRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/change/merchant";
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

	public void setData(Merchant data) {
		this.data = data;
	}
}
