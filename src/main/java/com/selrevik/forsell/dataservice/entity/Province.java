package com.selrevik.forsell.dataservice.entity;

public class Province implements android.os.Parcelable, Cloneable {
	public int describeContents() { return 0; }
	public void writeToParcel(android.os.Parcel d, int f) {}
	public Province clone() { return null; }
}
