/*
 * Holds one merchant record and passes it through an Android Parcel, and supports shallow copies
 * through clone. Several facts have two fields, merchantname and merchant_name, brandname and
 * brand_name, and receptionist_tel backed by tel. Their getters fall back from one field to the
 * other, so a value set under either name is still found. writeToParcel and the Parcel constructor
 * handle 28 values in one fixed order.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonList;

import java.util.List;

public class Merchant implements Parcelable, Cloneable {
	private String id;
	@JsonList private String merchant_id;
	private String merchantname;
	@JsonList private String merchant_name;
	private String brandname;
	@JsonList private String brand_name;
	private String tel;
	@JsonList private String address;
	@JsonList private String source;
	/**
	 * source_value is written to the Parcel, so it survives a Parcel round trip.
	 */
	private String source_value;
	@JsonList private String corporationdeputy;
	@JsonList private String papertype;
	@JsonList private String paperno;
	@JsonList private String category;
	@JsonList private String province;
	@JsonList private String city;
	/**
	 * description is also written to the Parcel and survives a round trip.
	 */
	@JsonList private String description;

	@JsonList private String area;
	private String booktime;
	private String contractstatus;
	/**
	 * Carried through the Parcel with writeList and readArrayList, with Merchant's class loader. A
	 * clone shares this same list object with the original.
	 */
	private List<String> operateoption;

	private String drop;

	//商户信息地区（直接显示地址名称）
	private String areadisplayname;
	//合同信息：合同id,合同类型,联系人电话,规模
	private String contract_id;
	private String contract_type;
	@JsonList private String receptionist_tel;
	@JsonList private String scale;
	@JsonList private String change_fields;
	@Override public int describeContents() {
		return 0;
	}
	/**
	 * Returns the raw value, so the result can be null.
	 */
	public String getSource_value() {
		return source_value;
	}

	/**
	 * Writes the values in this order, and the Parcel constructor must read them in the same
	 * order. source_value and description go last, after change_fields, and not where they are
	 * declared. Moving either write without moving the matching read shifts every later field.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.merchant_id);
		dest.writeString(this.merchantname);
		dest.writeString(this.merchant_name);
		dest.writeString(this.brandname);
		dest.writeString(this.brand_name);
		dest.writeString(this.tel);
		dest.writeString(this.address);
		dest.writeString(this.source);
		dest.writeString(this.corporationdeputy);
		dest.writeString(this.papertype);
		dest.writeString(this.paperno);
		dest.writeString(this.category);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeString(this.area);
		dest.writeString(this.booktime);
		dest.writeString(this.contractstatus);
		dest.writeList(this.operateoption);
		dest.writeString(this.drop);
		dest.writeString(this.areadisplayname);
		dest.writeString(this.contract_id);
		dest.writeString(this.contract_type);
		dest.writeString(this.receptionist_tel);
		dest.writeString(this.scale);
		dest.writeString(this.change_fields);
		dest.writeString(this.source_value);
		dest.writeString(this.description);
	}

	public Merchant() {}

	/**
	 * Reads values back in exactly the order writeToParcel wrote them.
	 */
	public Merchant(Parcel in) {
		this.id = in.readString();
		this.merchant_id = in.readString();
		this.merchantname = in.readString();
		this.merchant_name = in.readString();
		this.brandname = in.readString();
		this.brand_name = in.readString();
		this.tel = in.readString();
		this.address = in.readString();
		this.source = in.readString();
		this.corporationdeputy = in.readString();
		this.papertype = in.readString();
		this.paperno = in.readString();
		this.category = in.readString();
		this.province = in.readString();
		this.city = in.readString();
		this.area = in.readString();
		this.booktime = in.readString();
		this.contractstatus = in.readString();
		// readArrayList yields a raw ArrayList, so the element type is not checked when it is
		// assigned to List<String>.
		this.operateoption = in.readArrayList(Merchant.class.getClassLoader());
		this.drop = in.readString();
		this.areadisplayname = in.readString();
		this.contract_id = in.readString();
		this.contract_type = in.readString();
		this.receptionist_tel = in.readString();
		this.scale = in.readString();
		this.change_fields = in.readString();
		this.source_value = in.readString();
		this.description = in.readString();
	}

	public static final Creator<Merchant> CREATOR = new Creator<Merchant>() {
		@Override public Merchant createFromParcel(Parcel source) {
			return new Merchant(source);
		}

		@Override public Merchant[] newArray(int size) {
			return new Merchant[size];
		}
	};

	/**
	 * Prefers merchantname and trims it. Only when that is null does it fall back to
	 * merchant_name, untrimmed, and then to "". For example, merchantname = null with
	 * merchant_name = " A " gives " A ", and merchantname = " B " gives "B".
	 */
	public String getMerchantname() {
		return (null == merchantname) ? ((null == merchant_name) ? "" : merchant_name) : merchantname.trim();
	}

	/**
	 * Uses the same rule as getMerchantname: brandname trimmed first, then brand_name untrimmed,
	 * then "".
	 */
	public String getBrandname() {
		return (null == brandname) ? ((null == brand_name) ? "" : brand_name) : brandname.trim();
	}

	/**
	 * Null becomes "" and other values are trimmed. The getters through getDrop do the same,
	 * except getOperateoption, which returns the list itself.
	 */
	public String getTel() {
		return (null == tel) ? "" : tel.trim();
	}

	public String getAddress() {
		return (null == address) ? "" : address.trim();
	}

	public String getSource() {
		return (null == source) ? "" : source.trim();
	}

	public String getCorporationdeputy() {
		return (null == corporationdeputy) ? "" : corporationdeputy.trim();
	}

	public String getPapertype() {
		return (null == papertype) ? "" : papertype.trim();
	}

	public String getPaperno() {
		return (null == paperno) ? "" : paperno.trim();
	}

	public String getCategory() {
		return (null == category) ? "" : category.trim();
	}

	public String getProvince() {
		return (null == province) ? "" : province.trim();
	}

	public String getCity() {
		return (null == city) ? "" : city.trim();
	}

	public String getArea() {
		return (null == area) ? "" : area.trim();
	}

	public String getBooktime() {
		return (null == booktime) ? "" : booktime.trim();
	}

	public String getContractstatus() {
		return (null == contractstatus) ? "" : contractstatus.trim();
	}

	public List<String> getOperateoption() {
		return operateoption;
	}

	public String getDrop() {
		return (null == drop) ? "" : drop.trim();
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

	public void setSource(String source) {
		this.source = source;
	}

	public void setCorporationdeputy(String corporationdeputy) {
		this.corporationdeputy = corporationdeputy;
	}

	public void setPapertype(String papertype) {
		this.papertype = papertype;
	}

	public void setPaperno(String paperno) {
		this.paperno = paperno;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBooktime(String booktime) {
		this.booktime = booktime;
	}

	public void setContractstatus(String contractstatus) {
		this.contractstatus = contractstatus;
	}

	public void setOperateoption(List<String> operateoption) {
		this.operateoption = operateoption;
	}

	public void setDrop(String drop) {
		this.drop = drop;
	}

	public String getId() {
		return (null == id) ? "" : id;
	}

	public String getMerchant_id() {
		return (null == merchant_id) ? "" : merchant_id;
	}

	public String getAreadisplayname() {
		return (null == areadisplayname) ? "" : areadisplayname;
	}

	public String getContract_id() {
		return (null == contract_id) ? "" : contract_id;
	}

	public String getContract_type() {
		return contract_type;
	}

	/**
	 * Falls back to tel when receptionist_tel is null, and uses the raw, untrimmed tel, not the
	 * trimmed result of getTel. Neither value is trimmed here.
	 */
	public String getReceptionist_tel() {
		return (null == receptionist_tel) ? ((null == tel) ? "" : tel) : receptionist_tel;
	}

	public String getScale() {
		return (null == scale) ? "" : scale;
	}

	public String getChange_fields() {
		return change_fields;
	}

	/**
	 * Mirrors getMerchantname with the priority reversed. When both fields are set and differ, for
	 * example merchantname "X" and merchant_name "Y", this returns "Y" and getMerchantname returns
	 * "X".
	 */
	public String getMerchant_name() {
		return (null == merchant_name) ? ((null == merchantname) ? "" : merchantname) : merchant_name.trim();
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	/**
	 * Prefers brand_name, trimmed, then brandname untrimmed, then "". It is the reverse of
	 * getBrandname.
	 */
	public String getBrand_name() {
		return (null == brand_name) ? ((null == brandname) ? "" : brandname) : brand_name.trim();
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public void setAreadisplayname(String areadisplayname) {
		this.areadisplayname = areadisplayname;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setContract_type(String contract_type) {
		this.contract_type = contract_type;
	}

	public void setReceptionist_tel(String receptionist_tel) {
		this.receptionist_tel = receptionist_tel;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public void setChange_fields(String change_fields) {
		this.change_fields = change_fields;
	}

	/**
	 * Object.clone makes a field-by-field shallow copy. The strings are immutable, so sharing them
	 * is harmless, but operateoption points to the same list in both objects. Because the class
	 * implements Cloneable, super.clone does not throw here. If it ever did, the method would
	 * return null.
	 */
	@Override public Merchant clone() {
		Merchant o = null;
		try {
			o = (Merchant) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * 商户或品牌描述
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
