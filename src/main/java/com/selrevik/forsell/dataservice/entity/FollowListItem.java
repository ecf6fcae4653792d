/*
 * Holds one follow-up record as plain strings and carries it between Android components through a
 * Parcel. writeToParcel writes 24 strings in a fixed order, the Parcel constructor reads them back
 * in that same order, and CREATOR calls that constructor when the platform unmarshals. The wire
 * order is not the declaration order: intention_name travels after addr, so both methods must
 * change together. Getters turn null into "", and some also trim while others return the value as
 * stored.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowListItem implements Parcelable {
	/**
	 * create_date : 创建日期
	 * intention_id : 意向ID
	 * content : 内容
	 * sale_name : 销售经理
	 * follow_time : 跟进时间
	 */

	private String create_date;
	private String intention_id;
	/**
	 * Sits second among the declared fields but is the 14th value on the Parcel, between addr and
	 * id. Its getter is the only one in this class that can return null.
	 */
	private String intention_name;
	private String content;
	private String sale_name;
	private String follow_time;
	private String contacter_name;
	private String contacter_mobile;
	private String contacter_tel;
	private String contacter_department;
	private String contacter_sex;
	private String compete_id;
	private String compete_name;
	private String addr;
	private String id;
	/**
	 * The group from xdlx to isvalid has getters that map null to "" but, unlike the contact
	 * fields above, do not trim.
	 */
	private String xdlx;
	private String xdlx_name;
	private String xdfs;
	private String xdfs_name;
	private String yjqylx;
	private String yjqylx_name;
	private String yjsftime;
	private String yjsfmoney;
	private String isvalid;

	/**
	 * Returns 0 because no field holds a file descriptor; every value is written as a plain
	 * string.
	 */
	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field with writeString, which also accepts null, so a null field comes back as
	 * null and its getter still yields "". Each position must match the read in the Parcel
	 * constructor, or all later fields shift.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.create_date);
		dest.writeString(this.intention_id);
		dest.writeString(this.content);
		dest.writeString(this.sale_name);
		dest.writeString(this.follow_time);
		dest.writeString(this.contacter_name);
		dest.writeString(this.contacter_mobile);
		dest.writeString(this.contacter_tel);
		dest.writeString(this.contacter_department);
		dest.writeString(this.contacter_sex);
		dest.writeString(this.compete_id);
		dest.writeString(this.compete_name);
		dest.writeString(this.addr);
		dest.writeString(this.intention_name);
		dest.writeString(this.id);
		dest.writeString(this.xdlx);
		dest.writeString(this.xdlx_name);
		dest.writeString(this.xdfs);
		dest.writeString(this.xdfs_name);
		dest.writeString(this.yjqylx);
		dest.writeString(this.yjqylx_name);
		dest.writeString(this.yjsftime);
		dest.writeString(this.yjsfmoney);
		dest.writeString(this.isvalid);
	}

	/**
	 * Leaves every field null, so each getter except getIntention_name returns "" until a setter
	 * runs.
	 */
	public FollowListItem() {}

	/**
	 * Reads strings in exactly the order writeToParcel wrote them. Inserting, dropping or swapping
	 * one read assigns every later value to the wrong field, without any error.
	 */
	public FollowListItem(Parcel in) {
		this.create_date = in.readString();
		this.intention_id = in.readString();
		this.content = in.readString();
		this.sale_name = in.readString();
		this.follow_time = in.readString();
		this.contacter_name = in.readString();
		this.contacter_mobile = in.readString();
		this.contacter_tel = in.readString();
		this.contacter_department = in.readString();
		this.contacter_sex = in.readString();
		this.compete_id = in.readString();
		this.compete_name = in.readString();
		this.addr = in.readString();
		this.intention_name = in.readString();
		this.id = in.readString();
		this.xdlx = in.readString();
		this.xdlx_name = in.readString();
		this.xdfs = in.readString();
		this.xdfs_name = in.readString();
		this.yjqylx = in.readString();
		this.yjqylx_name = in.readString();
		this.yjsftime = in.readString();
		this.yjsfmoney = in.readString();
		this.isvalid = in.readString();
	}

	/**
	 * The platform finds this static field by name when it rebuilds the object from a Parcel.
	 * newArray only allocates a typed array of the requested size.
	 */
	public static final Creator<FollowListItem> CREATOR = new Creator<FollowListItem>() {
		@Override public FollowListItem createFromParcel(Parcel source) {
			return new FollowListItem(source);
		}

		@Override public FollowListItem[] newArray(int size) {
			return new FollowListItem[size];
		}
	};

	/**
	 * Null gives "", and other values are trimmed, so " abc " comes back as "abc". The getters
	 * through getAddr behave the same way.
	 */
	public String getCreate_date() {
		return create_date == null ? "" : create_date.trim();
	}

	public String getIntention_id() {
		return intention_id == null ? "" : intention_id.trim();
	}

	public String getContent() {
		return content == null ? "" : content.trim();
	}

	public String getSale_name() {
		return sale_name == null ? "" : sale_name.trim();
	}

	public String getFollow_time() {
		return follow_time == null ? "" : follow_time.trim();
	}

	public String getContacter_name() {
		return contacter_name == null ? "" : contacter_name.trim();
	}

	public String getContacter_mobile() {
		return contacter_mobile == null ? "" : contacter_mobile.trim();
	}

	public String getContacter_tel() {
		return contacter_tel == null ? "" : contacter_tel.trim();
	}

	public String getContacter_department() {
		return contacter_department == null ? "" : contacter_department.trim();
	}

	public String getContacter_sex() {
		return contacter_sex == null ? "" : contacter_sex.trim();
	}

	public String getCompete_id() {
		return compete_id == null ? "" : compete_id.trim();
	}

	public String getCompete_name() {
		return compete_name == null ? "" : compete_name.trim();
	}

	public String getAddr() {
		return addr == null ? "" : addr.trim();
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setIntention_id(String intention_id) {
		this.intention_id = intention_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSale_name(String sale_name) {
		this.sale_name = sale_name;
	}

	public void setFollow_time(String follow_time) {
		this.follow_time = follow_time;
	}

	public void setContacter_name(String contacter_name) {
		this.contacter_name = contacter_name;
	}

	public void setContacter_mobile(String contacter_mobile) {
		this.contacter_mobile = contacter_mobile;
	}

	public void setContacter_tel(String contacter_tel) {
		this.contacter_tel = contacter_tel;
	}

	public void setContacter_department(String contacter_department) {
		this.contacter_department = contacter_department;
	}

	public void setContacter_sex(String contacter_sex) {
		this.contacter_sex = contacter_sex;
	}

	public void setCompete_id(String compete_id) {
		this.compete_id = compete_id;
	}

	public void setCompete_name(String compete_name) {
		this.compete_name = compete_name;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	/**
	 * Returns the stored value unchanged, so callers may get null here, unlike the other getters.
	 */
	public String getIntention_name() {
		return intention_name;
	}

	/**
	 * Maps null to "" but keeps surrounding spaces, so " 7 " is returned as " 7 ".
	 */
	public String getId() {
		return (null == id) ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getXdlx() {
		return (null == xdlx) ? "" : xdlx;
	}

	public String getXdlx_name() {
		return (null == xdlx_name) ? "" : xdlx_name;
	}

	public String getXdfs() {
		return (null == xdfs) ? "" : xdfs;
	}

	public String getXdfs_name() {
		return (null == xdfs_name) ? "" : xdfs_name;
	}

	public String getYjqylx() {
		return (null == yjqylx) ? "" : yjqylx;
	}

	public String getYjqylx_name() {
		return (null == yjqylx_name) ? "" : yjqylx_name;
	}

	public String getYjsftime() {
		return (null == yjsftime) ? "" : yjsftime;
	}

	public String getYjsfmoney() {
		return (null == yjsfmoney) ? "" : yjsfmoney;
	}

	public String getIsvalid() {
		return (null == isvalid) ? "" : isvalid;
	}
}
