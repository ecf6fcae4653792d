package com.selrevik.forsell.dataservice.entity;

public class Source implements android.os.Parcelable, Cloneable {
	public int describeContents() { return 0; }
	public void writeToParcel(android.os.Parcel d, int f) {}
	public Source clone() { return null; }
}
