/*
 * Builds the request body for creating a merchant. Each of the thirteen @JsonList fields is set
 * through its own setter, and getCmd returns the fixed command path. Nothing is validated or
 * converted here, so values reach the request exactly as the caller sets them, and a field left
 * unset stays null.
 */
package com.selrevik.forsell.dataservice.request;

import android.content.Context;

import json.JsonList;

/**
 * Creates a merchant owned by the current user; the pickers send ids, area the district label.
 */
public class MerchantCreateRequest extends BaseRequest {
	//商户名称
	@JsonList
	private String merchantname;
	//品牌名称
	@JsonList
	private String brandname;
	//电话
	@JsonList
	private String tel;
	//地址
	@JsonList
	private String address;
	//区域（显示名称）
	@JsonList
	private String area;
	//法人代表
	@JsonList
	private String corporationdeputy;
	//证件号码
	@JsonList
	private String paperno;
	//证件类型
	@JsonList
	private String papertype;
	//行业分类
	@JsonList
	private String category;
	//来源
	@JsonList
	private String source;
	//规模
	@JsonList
	private String scale;
	//省份id
	@JsonList
	private String province;
	//城市id
	@JsonList
	private String city;

	/**
	 * Only passes the Context to BaseRequest; all fields start null.
	 */
	public MerchantCreateRequest(Context context) {
		super(context);
	}

	@Override
	public String getCmd() {
		return "api/merchant/create";
	}

	public void setMerchantname(String merchantname) {
		this.merchantname = merchantname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Takes the text shown to the user, not an id, unlike setProvince and setCity below.
	 */
	public void setArea(String area) {
		this.area = area;
	}

	public void setCorporationdeputy(String corporationdeputy) {
		this.corporationdeputy = corporationdeputy;
	}

	/**
	 * Sent alongside papertype; this class does not check that the two fit each other.
	 */
	public void setPaperno(String paperno) {
		this.paperno = paperno;
	}

	public void setPapertype(String papertype) {
		this.papertype = papertype;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
