/*
 * Parcelable holder for three strings about beacon amounts and an image. None of its getters ever
 * returns null: a null field reads as "" and any other value is trimmed.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BeaconAmountInfo implements Parcelable {
	private String	beacon_amount_pre;
	private String	beacon_amount;
	private String	beacon_img;

	public BeaconAmountInfo() {
		// default constructor
	}

	/**
	 * Reads the three strings in the same order writeToParcel writes them; changing one order
	 * without the other swaps field values.
	 */
	public BeaconAmountInfo(Parcel in) {
		beacon_amount_pre = in.readString();
		beacon_amount = in.readString();
		beacon_img = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(beacon_amount_pre);
		dest.writeString(beacon_amount);
		dest.writeString(beacon_img);
	}

	/**
	 * Lets Android rebuild instances from a Parcel, for example when one is passed as an Intent
	 * extra.
	 */
	public static final Parcelable.Creator<BeaconAmountInfo>	CREATOR	= new Parcelable.Creator<BeaconAmountInfo>() {
																			@Override
																			public BeaconAmountInfo createFromParcel(Parcel in) {
																				return new BeaconAmountInfo(in);
																			}

																			@Override
																			public BeaconAmountInfo[] newArray(int size) {
																				return new BeaconAmountInfo[size];
																			}
																		};

	public String getBeacon_amount_pre() {
		// A stored " 12 " reads back as "12"; the setters keep the raw value.
		return beacon_amount_pre == null ? "" : beacon_amount_pre.trim();
	}

	public String getBeacon_amount() {
		return beacon_amount == null ? "" : beacon_amount.trim();
	}

	public String getBeacon_img() {
		return beacon_img == null ? "" : beacon_img.trim();
	}

	public void setBeacon_amount_pre(String beacon_amount_pre) {
		this.beacon_amount_pre = beacon_amount_pre;
	}

	public void setBeacon_amount(String beacon_amount) {
		this.beacon_amount = beacon_amount;
	}

	public void setBeacon_img(String beacon_img) {
		this.beacon_img = beacon_img;
	}

}
