/*
 * Parcelable record of a shop change request. It has fields like those of Changed but does not
 * extend it: extra contract id, creator, content, reason, images, review status, value and reason,
 * creation time, and a shop list. Every string getter turns null into "" and trims. The shop list
 * is neither written to nor read from a Parcel, so it is null on an instance rebuilt from one.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonField;

import java.util.List;

public class ChangedShop implements Parcelable {

	private String			extra_contract_id;
	private String			create_person;
	private String			change_content;
	private String			change_reason;
	private List<Image>		img;
	private String			examine_status;
	private String			examine_status_value;
	private String			examine_reason;
	private String			create_time;
	/**
	 * The name attribute maps the payload key "data" onto shops, so the Java name differs from the
	 * key.
	 */
	@JsonField(name="data")
	private List<Shop>		shops;


	public ChangedShop() {
		// default constructor
	}

	/**
	 * Reads fields in the order writeToParcel writes them, with img between change_reason and
	 * examine_status; both methods must change together.
	 */
	public ChangedShop(Parcel in) {
		extra_contract_id = in.readString();
		create_person = in.readString();
		change_content = in.readString();
		change_reason = in.readString();
		// readArrayList gives back an untyped list of whatever writeList wrote, or null if the
		// field was null when written.
		img = in.readArrayList(ChangedShop.class.getClassLoader());
		examine_status = in.readString();
		examine_status_value = in.readString();
		examine_reason = in.readString();
		create_time = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(extra_contract_id);
		dest.writeString(create_person);
		dest.writeString(change_content);
		dest.writeString(change_reason);
		dest.writeList(img);
		dest.writeString(examine_status);
		dest.writeString(examine_status_value);
		dest.writeString(examine_reason);
		dest.writeString(create_time);
	}

	public static final Parcelable.Creator<ChangedShop>	CREATOR	= new Parcelable.Creator<ChangedShop>() {
																@Override
																public ChangedShop createFromParcel(Parcel in) {
																	return new ChangedShop(in);
																}

																@Override
																public ChangedShop[] newArray(int size) {
																	return new ChangedShop[size];
																}
															};

	public String getExtra_contract_id() {
		return extra_contract_id == null ? "" : extra_contract_id.trim();
	}

	public String getCreate_person() {
		return create_person == null ? "" : create_person.trim();
	}

	public String getChange_content() {
		return change_content == null ? "" : change_content.trim();
	}

	public String getChange_reason() {
		return change_reason == null ? "" : change_reason.trim();
	}

	/**
	 * Returns the stored list itself, which may be null.
	 */
	public List<Image> getImg() {
		return img;
	}

	public String getExamine_status() {
		return examine_status == null ? "" : examine_status.trim();
	}

	public String getExamine_status_value() {
		return examine_status_value == null ? "" : examine_status_value.trim();
	}

	public String getExamine_reason() {
		return examine_reason == null ? "" : examine_reason.trim();
	}

	public String getCreate_time() {
		return create_time == null ? "" : create_time.trim();
	}

	public void setExtra_contract_id(String extra_contract_id) {
		this.extra_contract_id = extra_contract_id;
	}

	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}

	public void setChange_content(String change_content) {
		this.change_content = change_content;
	}

	public void setChange_reason(String change_reason) {
		this.change_reason = change_reason;
	}

	public void setImg(List<Image> img) {
		this.img = img;
	}

	public void setExamine_status(String examine_status) {
		this.examine_status = examine_status;
	}

	public void setExamine_status_value(String examine_status_value) {
		this.examine_status_value = examine_status_value;
	}

	public void setExamine_reason(String examine_reason) {
		this.examine_reason = examine_reason;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * There is no setter for shops. The field is set through the JSON binding and is null on
	 * instances rebuilt from a Parcel.
	 */
	public List<Shop> getShops() {
		return shops;
	}

}
