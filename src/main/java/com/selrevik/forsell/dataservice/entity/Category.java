/*
 * Category node holding an id, a label and an optional child list. It is parcelled as the two
 * strings followed by the list. writeList writes each child through its own Parcelable code, so a
 * tree of any depth is written recursively.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Shop category: k is the id, v the label; first-level entries carry their children.
 */
public class Category implements Parcelable {
	private String k;
	private String v;
	private List<Category> child_list;

	public Category() {}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.k);
		dest.writeString(this.v);
		dest.writeList(this.child_list);
	}

	public Category(Parcel in) {
		this.k = in.readString();
		this.v = in.readString();
		// Children are rebuilt with Category's class loader; a list that was null when written
		// reads back as null, not empty.
		this.child_list = in.readArrayList(Category.class.getClassLoader());
	}

	public static final Creator<Category> CREATOR = new Creator<Category>() {
		@Override public Category createFromParcel(Parcel source) {
			return new Category(source);
		}

		@Override public Category[] newArray(int size) {
			return new Category[size];
		}
	};

	public String getK() {
		return k;
	}

	public void setK(String k) {
		this.k = k;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	public List<Category> getChild_list() {
		return child_list;
	}

	public void setChild_list(List<Category> child_list) {
		this.child_list = child_list;
	}
}
