package com.selrevik.forsell.dataservice.entity;

public class Contract implements android.os.Parcelable, Cloneable {
	public int describeContents() { return 0; }
	public void writeToParcel(android.os.Parcel d, int f) {}
	public Contract clone() { return null; }
}
