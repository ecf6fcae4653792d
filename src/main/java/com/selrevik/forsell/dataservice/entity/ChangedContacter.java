/*
 * Change record whose payload is a Contact plus images. The Parcel constructor restores only the
 * inherited fields, so data and img are null afterwards.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;

import java.util.List;

public class ChangedContacter extends Changed {
	private Contact			data;
	private List<Image>		img;

	public ChangedContacter() {
		// default constructor
	}

	public ChangedContacter(Parcel in) {
		super(in);
	}

	public Contact getData() {
		return data;
	}

	public List<Image> getImg() {
		return img;
	}

}
