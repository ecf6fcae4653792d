/*
 * Beacon record made of string fields plus a selection flag, moved between screens as a Parcel and
 * duplicated with clone. writeToParcel and the Parcel constructor handle the same sixteen values
 * in one fixed order, so the two must change together. Twelve fields carry @JsonList; state,
 * creater and create_time do not, and they have getters only.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonList;

/**
 * One beacon device and where it is installed. action marks a change sent to the server: "1" add,
 * "2" modify, "3" delete.
 */
public class Beacon implements Parcelable, Cloneable {
	@JsonList private String beacons_code;
	@JsonList private String location;
	@JsonList private String building;
	@JsonList private String floor;
	@JsonList private String houseno;
	@JsonList private String lng;
	@JsonList private String lat;
	@JsonList private String address_note;
	@JsonList private String shop_id;
	@JsonList private String shop_name;
	@JsonList private String merchant_beacons_id;
	@JsonList private String action;
	/**
	 * Within this class only the Parcel constructor assigns these three; they have no setters.
	 */
	private String state;
	private String creater;
	private String create_time;
	// 列表中是否选中（仅界面使用）
	private boolean selected;

	public Beacon() {}

	/**
	 * Zero means the parcel carries no file descriptors or other special objects.
	 */
	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Strings may be null: writeString stores a null and readString gives it back, so unset fields
	 * survive the round trip.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.beacons_code);
		dest.writeString(this.location);
		dest.writeString(this.building);
		dest.writeString(this.floor);
		dest.writeString(this.houseno);
		dest.writeString(this.lng);
		dest.writeString(this.lat);
		dest.writeString(this.address_note);
		dest.writeString(this.shop_id);
		dest.writeString(this.shop_name);
		dest.writeString(this.merchant_beacons_id);
		dest.writeString(this.action);
		dest.writeString(this.state);
		dest.writeString(this.creater);
		dest.writeString(this.create_time);
		// selected goes out as byte 1 or 0 and comes back true for any nonzero byte.
		dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads the values back in exactly the order writeToParcel wrote them; a field read out of
	 * order would silently take another field's value.
	 */
	public Beacon(Parcel in) {
		this.beacons_code = in.readString();
		this.location = in.readString();
		this.building = in.readString();
		this.floor = in.readString();
		this.houseno = in.readString();
		this.lng = in.readString();
		this.lat = in.readString();
		this.address_note = in.readString();
		this.shop_id = in.readString();
		this.shop_name = in.readString();
		this.merchant_beacons_id = in.readString();
		this.action = in.readString();
		this.state = in.readString();
		this.creater = in.readString();
		this.create_time = in.readString();
		this.selected = in.readByte() != 0;
	}

	/**
	 * Android looks up this static CREATOR to rebuild Beacons, including elements of parcelled
	 * lists such as Contract's beaconslist.
	 */
	public static final Creator<Beacon> CREATOR = new Creator<Beacon>() {
		@Override public Beacon createFromParcel(Parcel source) {
			return new Beacon(source);
		}

		@Override public Beacon[] newArray(int size) {
			return new Beacon[size];
		}
	};

	/**
	 * Shallow copy; all fields are strings or a boolean, so the copy is independent.
	 */
	@Override public Beacon clone() {
		Beacon o = null;
		try {
			// Object.clone copies every field. The class implements Cloneable, so the catch should
			// not run; if it did, the method would return null.
			o = (Beacon) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public String getBeacons_code() {
		return beacons_code;
	}

	public void setBeacons_code(String beacons_code) {
		this.beacons_code = beacons_code;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getBuilding() {
		return building;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getHouseno() {
		return houseno;
	}

	public void setHouseno(String houseno) {
		this.houseno = houseno;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getAddress_note() {
		return address_note;
	}

	public void setAddress_note(String address_note) {
		this.address_note = address_note;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getMerchant_beacons_id() {
		return merchant_beacons_id;
	}

	public void setMerchant_beacons_id(String merchant_beacons_id) {
		this.merchant_beacons_id = merchant_beacons_id;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getState() {
		return state;
	}

	public String getCreater() {
		return creater;
	}

	public String getCreate_time() {
		return create_time;
	}

	/**
	 * Although selected only marks a row in a list, it is parcelled and copied by clone like the
	 * server fields.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
