/*
 * Change record whose payload is a Beacon list plus images. The Parcel constructor restores only
 * the inherited fields, so data and img are null afterwards.
 */
package com.selrevik.forsell.dataservice.entity;

import android.os.Parcel;

import java.util.List;

public class ChangedBeacon extends Changed {
	private List<Beacon>	data;
	private List<Image>		img;

	public ChangedBeacon() {
		// default constructor
	}

	public ChangedBeacon(Parcel in) {
		super(in);
	}

	public List<Beacon> getData() {
		return data;
	}

	public List<Image> getImg() {
		return img;
	}

}
