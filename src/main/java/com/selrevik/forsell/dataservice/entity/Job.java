/*
 * Holds one application form, made of strings, two image lists, a list of option strings and a
 * nested Shop, and passes it through an Android Parcel. writeToParcel and the Parcel constructor
 * must handle the 24 values in the same order. Lists go through writeList and readArrayList, and
 * the Shop goes through writeValue and readValue, each loaded with Job's class loader. Getters
 * differ in null handling: many return "" and trim, some return "" or "0" without trimming, and
 * some return the raw value.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Job implements Parcelable {
	/**
	 * job_id : 申请单ID
	 * shop_name : 店铺名称
	 * addr : 店铺地址
	 * apply_beacons_num : 申请beacon数量
	 * audit_status_desc : 状态名称
	 * job_type : 申请单类型
	 * operate_status_desc : 申请单验证状态
	 * can_operate : 是否可操作
	 * operateoption : 可操作选项
	 * job_number : 申请单号
	 * apply_user_id : 申请人ID
	 * apply_account : 申请人账号
	 * audit_status : 申请状态
	 * audit_note : 审核意见
	 * apply_note : 申请备注
	 * apply_img_list : 申请图片
	 * shop_info : 店铺信息
	 */

	private String job_id;
	private String shop_name;
	private String addr;
	private String apply_beacons_num;
	private String audit_status_desc;
	private String job_type;
	private String operate_status_desc;
	private String can_operate;
	/**
	 * Written with writeList and rebuilt with readArrayList, so a null list comes back as null and
	 * an empty list comes back empty. The getter hands out this same list object.
	 */
	private List<String> operateoption;
	private String job_number;
	private String apply_user_id;
	private String apply_account;
	private String audit_status;
	private String audit_note;
	private String apply_note;
	/**
	 * Parcel.writeList stores each Image element through writeValue, so each element's type must
	 * be one that writeValue supports and that Job's class loader can resolve when the list is
	 * read.
	 */
	private List<Image> apply_img_list;
	/**
	 * writeValue stores a type tag with the object, so readValue returns either null or a rebuilt
	 * Shop, which the constructor then casts.
	 */
	private Shop shop_info;
	private String apply_user_name;
	private String create_time;
	private String shop_beacon_num;
	private String supplier_id;
	private String operate_status;
	private String exec_note;
	private List<Image> exec_img_list;

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Each value goes to the Parcel in this order, and the Parcel constructor must mirror it
	 * exactly. String fields may be null, and so may the lists and the Shop.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.job_id);
		dest.writeString(this.shop_name);
		dest.writeString(this.addr);
		dest.writeString(this.apply_beacons_num);
		dest.writeString(this.audit_status_desc);
		dest.writeString(this.job_type);
		dest.writeString(this.operate_status_desc);
		dest.writeString(this.can_operate);
		dest.writeList(this.operateoption);
		dest.writeString(this.job_number);
		dest.writeString(this.apply_user_id);
		dest.writeString(this.apply_account);
		dest.writeString(this.audit_status);
		dest.writeString(this.audit_note);
		dest.writeString(this.apply_note);
		dest.writeList(this.apply_img_list);
		dest.writeValue(this.shop_info);
		dest.writeString(this.apply_user_name);
		dest.writeString(this.create_time);
		dest.writeString(this.shop_beacon_num);
		dest.writeString(this.supplier_id);
		dest.writeString(this.operate_status);
		dest.writeString(this.exec_note);
		dest.writeList(this.exec_img_list);
	}

	public Job() {}

	/**
	 * Reads the 24 values back in write order. A mismatch shifts every later field and can make a
	 * readArrayList or readValue call fail on data of another kind.
	 */
	public Job(Parcel in) {
		this.job_id = in.readString();
		this.shop_name = in.readString();
		this.addr = in.readString();
		this.apply_beacons_num = in.readString();
		this.audit_status_desc = in.readString();
		this.job_type = in.readString();
		this.operate_status_desc = in.readString();
		this.can_operate = in.readString();
		// readArrayList returns a raw ArrayList, so its elements are not checked against String at
		// this point. A wrong element type only shows up when a caller reads an element.
		this.operateoption = in.readArrayList(Job.class.getClassLoader());
		this.job_number = in.readString();
		this.apply_user_id = in.readString();
		this.apply_account = in.readString();
		this.audit_status = in.readString();
		this.audit_note = in.readString();
		this.apply_note = in.readString();
		this.apply_img_list = in.readArrayList(Job.class.getClassLoader());
		// The cast fails unless the value written was null or a Shop.
		this.shop_info = (Shop) in.readValue(Job.class.getClassLoader());
		this.apply_user_name = in.readString();
		this.create_time = in.readString();
		this.shop_beacon_num = in.readString();
		this.supplier_id = in.readString();
		this.operate_status = in.readString();
		this.exec_note = in.readString();
		this.exec_img_list = in.readArrayList(Job.class.getClassLoader());
	}

	/**
	 * The platform looks up this static field to rebuild a Job from a Parcel. newArray only
	 * allocates the typed array.
	 */
	public static final Creator<Job> CREATOR = new Creator<Job>() {
		@Override public Job createFromParcel(Parcel source) {
			return new Job(source);
		}

		@Override public Job[] newArray(int size) {
			return new Job[size];
		}
	};

	/**
	 * Null becomes "" and other values are trimmed. The string getters through getApply_note
	 * follow the same rule.
	 */
	public String getJob_id() {
		return job_id == null ? "" : job_id.trim();
	}

	public String getShop_name() {
		return shop_name == null ? "" : shop_name.trim();
	}

	public String getAddr() {
		return addr == null ? "" : addr.trim();
	}

	public String getApply_beacons_num() {
		return apply_beacons_num == null ? "" : apply_beacons_num.trim();
	}

	public String getJob_type() {
		return job_type == null ? "" : job_type.trim();
	}

	public String getCan_operate() {
		return can_operate == null ? "" : can_operate.trim();
	}

	/**
	 * Returns the field itself, which may be null, so callers that change the list also change
	 * this Job.
	 */
	public List<String> getOperateoption() {
		return operateoption;
	}

	public String getJob_number() {
		return job_number == null ? "" : job_number.trim();
	}

	public String getApply_user_id() {
		return apply_user_id == null ? "" : apply_user_id.trim();
	}

	public String getApply_account() {
		return apply_account == null ? "" : apply_account.trim();
	}

	public String getAudit_status() {
		return audit_status == null ? "" : audit_status.trim();
	}

	public String getAudit_note() {
		return audit_note == null ? "" : audit_note.trim();
	}

	public String getApply_note() {
		return apply_note == null ? "" : apply_note.trim();
	}

	public List<Image> getApply_img_list() {
		return apply_img_list;
	}

	public Shop getShop_info() {
		return shop_info;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setApply_beacons_num(String apply_beacons_num) {
		this.apply_beacons_num = apply_beacons_num;
	}

	public void setAudit_status_desc(String audit_status_desc) {
		this.audit_status_desc = audit_status_desc;
	}

	public void setJob_type(String job_type) {
		this.job_type = job_type;
	}

	public void setOperate_status_desc(String operate_status_desc) {
		this.operate_status_desc = operate_status_desc;
	}

	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	public void setOperateoption(List<String> operateoption) {
		this.operateoption = operateoption;
	}

	public void setJob_number(String job_number) {
		this.job_number = job_number;
	}

	public void setApply_user_id(String apply_user_id) {
		this.apply_user_id = apply_user_id;
	}

	public void setApply_account(String apply_account) {
		this.apply_account = apply_account;
	}

	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}

	public void setAudit_note(String audit_note) {
		this.audit_note = audit_note;
	}

	public void setApply_note(String apply_note) {
		this.apply_note = apply_note;
	}

	public void setApply_img_list(List<Image> apply_img_list) {
		this.apply_img_list = apply_img_list;
	}

	public void setShop_info(Shop shop_info) {
		this.shop_info = shop_info;
	}

	/**
	 * Returns the raw value, so the result can be null. getCreate_time behaves the same way.
	 */
	public String getApply_user_name() {
		return apply_user_name;
	}

	public void setApply_user_name(String apply_user_name) {
		this.apply_user_name = apply_user_name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * A null count gives "0" rather than "". A non-null value is returned untrimmed, so " 3" stays
	 * " 3".
	 */
	public String getShop_beacon_num() {
		return (null == shop_beacon_num) ? "0" : shop_beacon_num;
	}

	public void setShop_beacon_num(String shop_beacon_num) {
		this.shop_beacon_num = shop_beacon_num;
	}

	/**
	 * Maps null to "" without trimming, as does getOperate_status_desc below.
	 */
	public String getAudit_status_desc() {
		return (null == audit_status_desc) ? "" : audit_status_desc;
	}

	public String getOperate_status_desc() {
		return (null == operate_status_desc) ? "" : operate_status_desc;
	}

	/**
	 * getSupplier_id, getOperate_status, getExec_note and getExec_img_list return the stored value
	 * as is, so each may return null.
	 */
	public String getSupplier_id() {
		return supplier_id;
	}

	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}

	public String getOperate_status() {
		return operate_status;
	}

	public String getExec_note() {
		return exec_note;
	}

	public List<Image> getExec_img_list() {
		return exec_img_list;
	}
}
