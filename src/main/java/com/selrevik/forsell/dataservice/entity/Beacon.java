package com.selrevik.forsell.dataservice.entity;

public class Beacon implements android.os.Parcelable, Cloneable {
	public int describeContents() { return 0; }
	public void writeToParcel(android.os.Parcel d, int f) {}
	public Beacon clone() { return null; }
}
