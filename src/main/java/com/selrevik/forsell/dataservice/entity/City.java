package com.selrevik.forsell.dataservice.entity;

public class City implements android.os.Parcelable, Cloneable {
	public int describeContents() { return 0; }
	public void writeToParcel(android.os.Parcel d, int f) {}
	public City clone() { return null; }
}
