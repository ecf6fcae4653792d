/*
 * Parcelable record of a change request. It holds the creator, content, reason, review status,
 * value and reason, creation time, an extra contract id, a BeaconAmountInfo and a Beacon list.
 * Subclasses add their own data and img fields. Most string getters turn null into "" and trim,
 * but getExamine_status_value and getExtra_contract_id return the raw field.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Changed implements Parcelable {
	private String					change_id;
	private String					create_person;
	private String					change_content;
	private String					change_reason;
	private String					examine_status;
	private String					examine_status_value;
	private String					examine_reason;
	private String					create_time;
	private String					extra_contract_id;
	private BeaconAmountInfo		beacon_amount_info;
	private List<Beacon>			beacon_info;

	public Changed() {
		// default constructor
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them. extra_contract_id comes
	 * last, after the nested values, so a new field must go in the same place in both methods.
	 */
	public Changed(Parcel in) {
		change_id = in.readString();
		create_person = in.readString();
		change_content = in.readString();
		change_reason = in.readString();
		examine_status = in.readString();
		examine_status_value = in.readString();
		examine_reason = in.readString();
		create_time = in.readString();
		// readValue restores the nested BeaconAmountInfo, or null, through its CREATOR; the class
		// loader lets the platform find that class.
		beacon_amount_info = (BeaconAmountInfo) in.readValue(Changed.class.getClassLoader());
		// readArrayList returns an untyped ArrayList holding whatever writeList wrote, or null if
		// null was written.
		beacon_info = in.readArrayList(Changed.class.getClassLoader());
		extra_contract_id = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(change_id);
		dest.writeString(create_person);
		dest.writeString(change_content);
		dest.writeString(change_reason);
		dest.writeString(examine_status);
		dest.writeString(examine_status_value);
		dest.writeString(examine_reason);
		dest.writeString(create_time);
		// writeValue tags the value with its type, so a null beacon_amount_info comes back as
		// null.
		dest.writeValue(beacon_amount_info);
		dest.writeList(beacon_info);
		dest.writeString(extra_contract_id);
	}

	public static final Parcelable.Creator<Changed>	CREATOR	= new Parcelable.Creator<Changed>() {
																@Override
																public Changed createFromParcel(Parcel in) {
																	return new Changed(in);
																}

																@Override
																public Changed[] newArray(int size) {
																	return new Changed[size];
																}
															};

	public String getChange_id() {
		return change_id == null ? "" : change_id.trim();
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

	public String getExamine_status() {
		return examine_status == null ? "" : examine_status.trim();
	}

	public String getExamine_reason() {
		return examine_reason == null ? "" : examine_reason.trim();
	}

	public String getCreate_time() {
		return create_time == null ? "" : create_time.trim();
	}

	/**
	 * Returns the stored object itself, which may be null.
	 */
	public BeaconAmountInfo getBeacon_amount_info() {
		return beacon_amount_info;
	}

	/**
	 * Returns the stored list itself, which may be null; changes to it affect this record.
	 */
	public List<Beacon> getBeacon_info() {
		return beacon_info;
	}

	public void setChange_id(String change_id) {
		this.change_id = change_id;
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

	public void setExamine_status(String examine_status) {
		this.examine_status = examine_status;
	}

	public void setExamine_reason(String examine_reason) {
		this.examine_reason = examine_reason;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setBeacon_amount_info(BeaconAmountInfo beacon_amount_info) {
		this.beacon_amount_info = beacon_amount_info;
	}

	public void setBeacon_info(List<Beacon> beacon_info) {
		this.beacon_info = beacon_info;
	}

	/**
	 * Unlike most string getters here, this returns null when unset and does not trim.
	 */
	public String getExamine_status_value() {
		return examine_status_value;
	}

	public String getExtra_contract_id() {
		return extra_contract_id;
	}

}
