package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * Uploads one picture as a base64 JPEG; type names where it is used (shop, contract_contractlist, ...).
 */
public class UploadRequest extends BaseRequest {
	@JsonList
	private String type;
	@JsonList
	private String img;

	public UploadRequest(Context context) {
		super(context);
	}

	/**
	 * Not used for the address: the sender posts this request to AppConfig.uploadUrl.
	 */
	@Override
	public String getCmd() {
		return "upload";
	}

	/**
	 * One of the usage names, such as "shop" or "contract_contractlist".
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Holds the whole picture as base64 text, which is about 4/3 of the JPEG size. A 300 KB JPEG
	 * becomes about 400 KB of request body.
	 */
	public void setImg(String img) {
		this.img = img;
	}
}
